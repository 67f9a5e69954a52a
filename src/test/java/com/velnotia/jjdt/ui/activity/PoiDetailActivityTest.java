/*
 * Opens a POI detail page through the address search screen's onPoiClick, then checks the map and
 * the navigation chooser. The test waits until the panorama icon is visible and a marker exists,
 * then expects the marker at the POI's longitude and a zoom of 15. The tvAmap choice only shows a
 * not-installed toast. The tvBaidu choice starts an intent aimed at that package once
 * com.baidu.BaiduMap is installed in the shadow package manager.
 */
package com.velnotia.jjdt.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.view.View;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.gaoqingjiejing.ditur.R;
import com.velnotia.jjdt.AppTestSupport;
import com.velnotia.jjdt.bean.PoiBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class PoiDetailActivityTest extends AppTestSupport {
    @Test
    public void showsThePoiItsPanoramaIcon_andNavigatesOnlyWithAnInstalledApp() {
        consent();
        SearchAddressActivity search = Robolectric.buildActivity(SearchAddressActivity.class).setup().get();
        PoiBean poi = new PoiBean();
        poi.setName("天安门");
        poi.setLatitude(39.915119);
        poi.setLongitude(116.403963);
        search.onPoiClick(poi);
        PoiDetailActivity detail = next(search, PoiDetailActivity.class);
        BaiduMap map = ((MapView) detail.findViewById(R.id.map)).getMap();
        waitUntil(() -> detail.findViewById(R.id.ivCurrentPanorama).getVisibility() == View.VISIBLE && !map.getMarkers().isEmpty());
        assertEquals(116.403963, map.getMarkers().get(0).getPosition().longitude, 1e-9);
        assertEquals(15f, map.getMapStatus().zoom, 0);

        detail.findViewById(R.id.cardGoThere).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvAmap).performClick();
        assertEquals("未安装高德地图", ShadowToast.getTextOfLatestToast());
        PackageInfo baidu = new PackageInfo();
        baidu.packageName = "com.baidu.BaiduMap";
        // Installing the package in the shadow package manager is what lets the Baidu choice start
        // navigation instead of showing a toast.
        shadowOf(detail.getPackageManager()).installPackage(baidu);
        detail.findViewById(R.id.cardGoThere).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvBaidu).performClick();
        assertEquals("com.baidu.BaiduMap", shadowOf(detail).getNextStartedActivity().getPackage());
    }
}
