/*
 * Checks how Constant builds search and street view URLs from AppConfigHolder.mapConfig and the
 * cached login config, switching the config between assertions. mapConfig is saved per instance
 * and restored after each test, and AppTestSupport clears the login data before each one.
 */
package com.velnotia.jjdt.bean;

import static org.junit.Assert.assertEquals;

import com.velnotia.jjdt.AppTestSupport;
import com.velnotia.net.net.CacheUtils;
import com.velnotia.net.net.common.vo.LoginVO;

import org.junit.After;
import org.junit.Test;

import java.util.Collections;

import config.AppConfigHolder;
import config.MapUrlConfig;

public class ConstantTest extends AppTestSupport {
    private final MapUrlConfig saved = AppConfigHolder.mapConfig;

    @After
    public void restore() {
        AppConfigHolder.mapConfig = saved;
    }

    @Test
    public void searchUrlsComeFromTheMapConfigOnlyWhenSet() {
        // A null config, and below it an empty world URL, fall back to the built-in format
        // constants; a non-empty URL is used as the format, with the keyword inserted unencoded.
        AppConfigHolder.mapConfig = null;
        assertEquals(String.format(Constant.BAIDU_DOMESTIC_SEARCH_URL, "故宫"), Constant.getBaiduDomesticSearchUrl("故宫"));
        MapUrlConfig config = new MapUrlConfig();
        config.worldSearchUrl = "";
        config.domesticSearchUrl = "http://maps.test/s?q=%s";
        AppConfigHolder.mapConfig = config;
        assertEquals(String.format(Constant.BAIDU_WORLD_SEARCH_URL, "巴黎"), Constant.getBaiduWorldSearchUrl("巴黎"));
        assertEquals("http://maps.test/s?q=故宫", Constant.getBaiduDomesticSearchUrl("故宫"));
        config.worldSearchUrl = "http://maps.test/w?q=%s";
        assertEquals("http://maps.test/w?q=巴黎", Constant.getBaiduWorldSearchUrl("巴黎"));
    }

    @Test
    public void googleStreetUrlAddsThePanoIdAndTheServerOnlyWhenGiven() {
        String page = "file:///android_asset/web/panorama/google.html?longitude=2.2945&latitude=48.8584";
        AppConfigHolder.mapConfig = null;
        // The first coordinate argument appears as latitude, after longitude in the query; an
        // empty pano id and no server add nothing.
        assertEquals(page, Constant.getGoogleStreetUrl(48.8584, 2.2945, ""));
        AppConfigHolder.mapConfig = new MapUrlConfig();
        AppConfigHolder.mapConfig.streetServerIp = "streets.test:81";
        assertEquals(page + "&panoId=p1&server=streets.test%3A81", Constant.getGoogleStreetUrl(48.8584, 2.2945, "p1"));
        LoginVO login = new LoginVO();
        login.setConfig(Collections.singletonMap("MAPVR_STREETVIEW_SERVER", "sv.test:8080"));
        // The login config's server wins over mapConfig's streetServerIp, which is still set; a
        // null pano id adds nothing, and the colon is percent-encoded.
        CacheUtils.setLoginData(login);
        assertEquals(page + "&server=sv.test%3A8080", Constant.getGoogleStreetUrl(48.8584, 2.2945, null));
    }
}
