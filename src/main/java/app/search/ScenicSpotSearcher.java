/*
 * Fetches a page of scenic spots from the common API on a network worker thread and posts the
 * caller's event with the whole response attached. When the cache reports that paying is needed,
 * the page content is reordered so non-VIP spots come first and VIP spots last, with each group
 * keeping its original order. The event's success mirrors the response's own success flag, and the
 * event is posted even when no data came back.
 */
package app.search;

import com.velnotia.jjdt.event.BaseMessageEvent;
import com.velnotia.net.net.AppExecutors;
import com.velnotia.net.net.CacheUtils;
import com.velnotia.net.net.DataResponse;
import com.velnotia.net.net.HttpUtils;
import com.velnotia.net.net.PagedList;
import com.velnotia.net.net.common.CommonApiService;
import com.velnotia.net.net.common.dto.SearchScenicSpotDto;
import com.velnotia.net.net.common.vo.ScenicSpotVO;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ScenicSpotSearcher {
    public static void searchScenicSpots(SearchScenicSpotDto searchScenicSpotDto, BaseMessageEvent event) {
        AppExecutors.runNetworkIO(() -> runSearchScenicSpots(event, searchScenicSpotDto));
    }

    private static void runSearchScenicSpots(BaseMessageEvent event, SearchScenicSpotDto searchScenicSpotDto) {
        fetchAndFilterScenicSpots(event, searchScenicSpotDto);
    }

    private static void fetchAndFilterScenicSpots(BaseMessageEvent event, SearchScenicSpotDto searchScenicSpotDto) {
        DataResponse<PagedList<ScenicSpotVO>> response = HttpUtils.getInstance().getService(CommonApiService.class).getSearchScenicSpotList(searchScenicSpotDto);
        event.success = response.success();
        if (response.getData() != null) {
            List<ScenicSpotVO> newScenicSpotVOList = response.getData().getContent();
            // Empty or missing content skips the reorder, but the response is still attached and
            // posted.
            if (newScenicSpotVOList != null && newScenicSpotVOList.size() > 0) {
                boolean needPay = CacheUtils.isNeedPay();
                if (needPay) {
                    // Free spots first, VIP spots moved to the end
                    List<ScenicSpotVO> scenicSpotVOList = new ArrayList<>();
                    List<ScenicSpotVO> vipScenicSpotVOList = new ArrayList<>();
                    // Example: content [A vip, B, C vip, D] becomes [B, D, A, C].
                    for (int i = 0; i < newScenicSpotVOList.size(); i++) {
                        ScenicSpotVO scenicSpotVO = newScenicSpotVOList.get(i);
                        if (scenicSpotVO.isVip()) {
                            vipScenicSpotVOList.add(scenicSpotVO);
                        } else {
                            scenicSpotVOList.add(scenicSpotVO);
                        }
                    }
                    // The list is cleared and refilled in place, so it must be mutable; setContent
                    // then hands the same list back.
                    newScenicSpotVOList.clear();
                    newScenicSpotVOList.addAll(scenicSpotVOList);
                    newScenicSpotVOList.addAll(vipScenicSpotVOList);
                    response.getData().setContent(newScenicSpotVOList);
                }
            }
        }
        event.response = response;
        EventBus.getDefault().post(event);
    }
}
