/*
 * Checks that the scenic web screen loads the URL for a spot's open type, and that back presses
 * use up WebView history before finishing. open() parses JSON into a ScenicSpotVO, starts the
 * screen from a new host and rebuilds it from the captured intent. web() takes the WebView as the
 * first child of the R.id.webview container.
 */
package com.velnotia.jjdt.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.webkit.WebView;

import com.gaoqingjiejing.ditur.R;
import com.google.gson.Gson;
import com.velnotia.jjdt.AppTestSupport;
import com.velnotia.jjdt.bean.Constant;
import com.velnotia.net.net.common.vo.ScenicSpotVO;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

public class ScenicWebViewActivityTest extends AppTestSupport {
    @Test
    public void opensTheUrlOfTheOpenType_andBackWalksThePageHistoryFirst() {
        consent();
        ShadowWebView baidu = shadowOf(web(open("{\"openType\":\"BAIDU\",\"tags\":\"baidu\",\"url\":\"https://map.baidu.com/s\"}").setup()));
        assertEquals("https://map.baidu.com/s", baidu.getLastLoadedUrl());

        ActivityController<ScenicWebViewActivity> google = open("{\"title\":\"埃菲尔铁塔\",\"openType\":\"GOOGLE\",\"tags\":\"google\","
                + "\"latitude\":48.8584,\"longitude\":2.2945,\"panoId\":\"p1\"}").create();
        ShadowWebView page = shadowOf(web(google));
        assertEquals(Constant.getGoogleStreetUrl(48.8584, 2.2945, "p1"), page.getLastLoadedUrl());
        // Only create() ran before the URL check above. Once start, resume and visible run and the
        // looper idles, the last load becomes a javascript: call, so the page URL is no longer
        // readable.
        google.start().resume().visible();
        ShadowLooper.idleMainLooper();
        assertTrue(page.getLastLoadedUrl().startsWith("javascript:"));

        // With two pushed entries the first back press steps back a page and leaves the activity
        // running. The second finds no earlier entry and finishes it.
        page.pushEntryToHistory("https://maps.google.com/a");
        page.pushEntryToHistory("https://maps.google.com/b");
        google.get().onBackPressed();
        assertFalse(google.get().isFinishing());
        google.get().onBackPressed();
        assertTrue(google.get().isFinishing());
    }

    private static ActivityController<ScenicWebViewActivity> open(String json) {
        SearchAddressActivity host = Robolectric.buildActivity(SearchAddressActivity.class).setup().get();
        ScenicWebViewActivity.start(host, new Gson().fromJson(json, ScenicSpotVO.class));
        return Robolectric.buildActivity(ScenicWebViewActivity.class, shadowOf(host).getNextStartedActivity());
    }

    private static WebView web(ActivityController<ScenicWebViewActivity> controller) {
        return (WebView) ((ViewGroup) controller.get().findViewById(R.id.webview)).getChildAt(0);
    }
}
