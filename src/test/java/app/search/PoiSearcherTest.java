/*
 * Drives PoiSearcher against the stub server and collects the events it posts on the default
 * EventBus. The test expects a keyword searched abroad, even written with spaces inside, to come
 * back as a failed event with neither result nor response. The same keyword at home succeeds with
 * an empty list. A domestic search whose URL points at localhost path /none fails with result
 * "search".
 */
package app.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.velnotia.jjdt.AppTestSupport;
import com.velnotia.jjdt.event.BaseMessageEvent;
import com.velnotia.jjdt.event.StreetMessageEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import config.AppConfigHolder;
import config.MapUrlConfig;

public class PoiSearcherTest extends AppTestSupport {
    /**
     * Captured when JUnit builds the instance for a test, before the test changes it; restore()
     * puts it back.
     */
    private final MapUrlConfig saved = AppConfigHolder.mapConfig;
    /**
     * Events may be delivered on the searching thread while waitUntil reads on the test thread,
     * hence a copy-on-write list.
     */
    private final List<BaseMessageEvent> posted = new CopyOnWriteArrayList<>();

    @Subscribe
    public void onSearched(StreetMessageEvent.SearchDomesticListMessageEvent event) {
        posted.add(event);
    }

    @After
    public void restore() {
        AppConfigHolder.mapConfig = saved;
    }

    @Test
    public void theAbroadKeywordIsNotSearched_andAFailedSearchCarriesTheMarker() {
        // Registered here, not at construction, because AppTestSupport's @Before drops the default
        // bus before each test.
        EventBus.getDefault().register(this);
        BaseMessageEvent blocked = search(true, " 钓鱼 岛");
        assertFalse(blocked.success);
        assertNull(blocked.result);
        assertNull(blocked.response);
        BaseMessageEvent atHome = search(false, "钓鱼岛");
        assertTrue(atHome.success);
        assertTrue(((List<?>) atHome.response.getData()).isEmpty());

        AppConfigHolder.mapConfig = new MapUrlConfig();
        AppConfigHolder.mapConfig.domesticSearchUrl = "http://localhost/none?query=%s";
        BaseMessageEvent failed = search(false, "天安门");
        assertFalse(failed.success);
        assertEquals("search", failed.result);
    }

    private BaseMessageEvent search(boolean abroad, String keyword) {
        int before = posted.size();
        PoiSearcher.searchPoi(abroad, keyword, "", 0, 20, new StreetMessageEvent.SearchDomesticListMessageEvent());
        waitUntil(() -> posted.size() > before);
        return posted.get(before);
    }
}
