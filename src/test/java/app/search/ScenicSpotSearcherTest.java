/*
 * Checks how ScenicSpotSearcher orders spots depending on the needPay flag in the cached login
 * config. Without payment, the spots come back in the stub server's order. With payment, the free
 * spots come first and the VIP ones last, each group in its served order. The test relies on both
 * searches getting the same list.
 */
package app.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.velnotia.jjdt.AppTestSupport;
import com.velnotia.jjdt.event.BaseMessageEvent;
import com.velnotia.jjdt.event.StreetMessageEvent;
import com.velnotia.net.net.CacheUtils;
import com.velnotia.net.net.PagedList;
import com.velnotia.net.net.common.dto.SearchScenicSpotDto;
import com.velnotia.net.net.common.vo.LoginVO;
import com.velnotia.net.net.common.vo.ScenicSpotVO;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ScenicSpotSearcherTest extends AppTestSupport {
    @Test
    public void vipSpotsGoLastKeepingOrder_onlyWhenPaymentIsNeeded() {
        // Starts the app services that the privacy consent would, before any search.
        consent();
        List<ScenicSpotVO> served = search(false);
        List<String> freeFirst = titles(served, false);
        freeFirst.addAll(titles(served, true));
        // Guards the check: if the served list were already free-first, a reorder would go unseen.
        // Served A(vip) B C(vip) D should come back as B D A C.
        assertNotEquals(titles(served, null), freeFirst);
        assertEquals(freeFirst, titles(search(true), null));
    }

    @SuppressWarnings("unchecked")
    private static List<ScenicSpotVO> search(boolean needPay) {
        LoginVO data = new LoginVO();
        data.setConfig(Collections.singletonMap("needPay", String.valueOf(needPay)));
        CacheUtils.setLoginData(data);
        SearchScenicSpotDto dto = new SearchScenicSpotDto();
        dto.setTag("baidu");
        dto.setKeyword("");
        BaseMessageEvent<PagedList<ScenicSpotVO>> event = new StreetMessageEvent.StreetViewListMessageEvent2();
        ScenicSpotSearcher.searchScenicSpots(dto, event);
        waitUntil(() -> event.response != null);
        return event.response.getData().getContent();
    }

    private static List<String> titles(List<ScenicSpotVO> spots, Boolean vip) {
        List<String> titles = new ArrayList<>();
        for (ScenicSpotVO spot : spots) {
            if (vip == null || spot.isVip() == vip) {
                titles.add(spot.getTitle());
            }
        }
        return titles;
    }
}
