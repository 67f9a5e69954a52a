/*
 * Runs a keyword place search on a network worker thread, maps the JSON reply into PoiBean items
 * and hands the outcome back by posting the caller's event on the default EventBus. searchPoi
 * accepts city and paging arguments but passes only the world flag, keyword and event on. On
 * success the event carries success true and a DataResponse wrapping the list. A failed parse, a
 * nonzero status, a missing result list or an exception falls through to a failure post with
 * result set to "search".
 */
package app.search;

import com.velnotia.jjdt.bean.Constant;
import com.velnotia.jjdt.bean.PoiBean;
import com.velnotia.jjdt.bean.SearchBaiduPoiModel;
import com.velnotia.jjdt.event.BaseMessageEvent;
import com.velnotia.net.net.AppExecutors;
import com.velnotia.net.net.DataResponse;
import com.velnotia.net.net.util.GsonUtil;
import com.velnotia.net.net.util.HttpUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PoiSearcher {

    public static void searchPoi(boolean isWorld, String keyword, String city, int pageNum, int pageSize,
                                 BaseMessageEvent event) {
        searchPoiInBackground(isWorld, keyword, event);
    }

    public static void searchPoiInBackground(boolean isWorld, String keyword, BaseMessageEvent event) {
        // isWorld  海外
        AppExecutors.runNetworkIO(new Runnable() {
            @Override
            public void run() {
                try {
                    // This keyword is not searched abroad; the event is posted unchanged
                    if (isWorld && "钓鱼岛".equals(keyword.replace(" ", ""))) {
                        EventBus.getDefault().post(event);
                        return;
                    }
                    // The world flag picks which of the two URL builders the keyword goes through.
                    String resultJson = HttpUtil.getJson(isWorld ? Constant.getBaiduWorldSearchUrl(keyword) : Constant.getBaiduDomesticSearchUrl(keyword));
                    SearchBaiduPoiModel searchModel = GsonUtil.fromJson(resultJson, SearchBaiduPoiModel.class);
                    if (searchModel != null) {
                        // Status 0 is the only value treated as success; any other status goes to
                        // the failure post below.
                        if (searchModel.getStatus() == 0) {
                            List<SearchBaiduPoiModel.ResultBean> result = searchModel.getResult();
                            if (result != null) {
                                List<PoiBean> poiList = new ArrayList<>();
                                for (int i = 0; i < result.size(); i++) {
                                    PoiBean poiBean = new PoiBean();
                                    SearchBaiduPoiModel.ResultBean resultItem = result.get(i);
                                    // Null entries are skipped, so poiList can be shorter
                                    // than result.
                                    if (resultItem == null) {
                                        continue;
                                    }
                                    poiBean.setName(resultItem.getName());
                                    poiBean.setAddress(resultItem.getAddress());
                                    // Without a location the coordinates stay at whatever PoiBean
                                    // starts with.
                                    if (resultItem.getLocation() != null) {
                                        poiBean.setLatitude(resultItem.getLocation().getLat());
                                        poiBean.setLongitude(resultItem.getLocation().getLng());
                                    }
                                    poiBean.setCity(resultItem.getCity());
                                    poiBean.setWorld(isWorld);
                                    poiList.add(poiBean);
                                }
                                // An empty result list still counts as success and posts an empty
                                // poiList.
                                event.success = true;
                                DataResponse<List<PoiBean>> response = new DataResponse<>();
                                response.setData(poiList);
                                event.response = response;
                                EventBus.getDefault().post(event);
                                // Returning here skips the failure post below, so the event is
                                // posted only once.
                                return;
                            }
                        }
                    }
                } catch (Exception e) {
                    // The exception is only printed; the event still reaches subscribers through
                    // the failure post.
                    e.printStackTrace();
                }
                event.success = false;
                event.result = "search";
                EventBus.getDefault().post(event);
            }
        });
    }
}
