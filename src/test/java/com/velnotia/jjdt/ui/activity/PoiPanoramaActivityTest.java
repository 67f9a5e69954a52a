/*
 * Drives the panorama screen end to end. A host activity starts it with coordinates and a title.
 * The test checks that the WebView loads the street URL constant followed by the id of the
 * panorama found for those coordinates. It then posts an empty location event and expects the
 * failure toast.
 */
package com.velnotia.jjdt.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gaoqingjiejing.ditur.R;
import com.velnotia.jjdt.AppTestSupport;
import com.velnotia.jjdt.bean.Constant;
import com.velnotia.jjdt.event.StreetMessageEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class PoiPanoramaActivityTest extends AppTestSupport {
    @Test
    public void loadsThePageOfTheNearestPanorama_andToastsAFailedLookup() {
        consent();
        SearchAddressActivity host = Robolectric.buildActivity(SearchAddressActivity.class).setup().get();
        PoiPanoramaActivity.start(host, 39.915119, 116.403963, "天安门");
        PoiPanoramaActivity pano = next(host, PoiPanoramaActivity.class);
        LinearLayout web = pano.findViewById(R.id.web_layout);
        // The WebView is added to web_layout only after the lookup answers, so asserting at once
        // would find no child.
        waitUntil(() -> web.getChildCount() > 0);
        assertEquals(Constant.BAIDU_STREET_URL + "09002200121902171548387232A", shadowOf((WebView) web.getChildAt(0)).getLastLoadedUrl());
        assertEquals("天安门", ((TextView) pano.findViewById(R.id.tv_title)).getText().toString());

        EventBus.getDefault().post(new StreetMessageEvent.BaiduLocationMessageEvent());
        assertEquals("加载街景出错", ShadowToast.getTextOfLatestToast());
    }
}
