/*
 * Exercises the home map screen. It covers the markers and centring after a GPS fix, opening a
 * spot, the map-type button, the bottom bar, the quit confirmation and the zoom cap tied to
 * payment. launchMain grants fine and coarse location before setup, then idles the main looper so
 * work posted during startup has run. fix delivers a GPS Location through the shadow
 * LocationManager and idles the looper again, so the activity's listener has reacted before any
 * assertion. Both helpers are public static.
 */
package com.velnotia.jjdt.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.gaoqingjiejing.ditur.R;
import com.velnotia.jjdt.AppTestSupport;
import com.velnotia.net.net.CacheUtils;
import com.velnotia.net.net.common.vo.LoginVO;
import com.velnotia.net.net.common.vo.ScenicSpotVO;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;

import dialog.VipDialog;

public class MainActivityTest extends AppTestSupport {
    /** The home screen after consent, with location allowed and the map loaded. */
    public static MainActivity openMain() {
        return launchMain().get();
    }

    /**
     * Returns the controller rather than the activity so a caller can drive later lifecycle steps
     * such as pause, stop and destroy.
     */
    public static ActivityController<MainActivity> launchMain() {
        consent();
        // Granted before setup so the permissions are already in place while the activity is being
        // created.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        ShadowLooper.idleMainLooper();
        return main;
    }

    public static void fix(double lat, double lng, float speed, double altitude) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        fix.setSpeed(speed);
        fix.setAltitude(altitude);
        // Both the wall-clock time and the elapsed-realtime stamp are set from the current clocks,
        // so the fix carries current timestamps on both time bases.
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        // simulateLocation hands the fix to every listener registered on the shadow
        // LocationManager; the idle that follows lets their posted work finish.
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void firstFixCentresTheMapWithTwelveSpots_andATapOpensTheSpot() {
        MainActivity main = openMain();
        BaiduMap map = main.binding.map.getMap();
        fix(31.2304, 121.4737, 0, 0);
        // One fix at 31.2304, 121.4737 leaves 12 markers on the map, and its target matches the
        // fix to within 1e-9.
        assertEquals(12, map.getMarkers().size());
        assertEquals(31.2304, map.getMapStatus().target.latitude, 1e-9);
        assertEquals(121.4737, map.getMapStatus().target.longitude, 1e-9);
        // Markers are clicked by title; spot then reads the ScenicSpotVO carried by the intent
        // that each click started.
        map.clickMarker("故宫");
        assertEquals("https://j.map.baidu.com/ab/-u", spot(main).getUrl());
        map.clickMarker("黄山");
        assertEquals("https://720yun.com/t/fe0jz7tmry0?scene_id=9795991", spot(main).getUrl());
    }

    private static ScenicSpotVO spot(MainActivity main) {
        // getNextStartedActivity takes the next started intent off the shadow's queue, so each
        // click's intent is read once.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(ScenicWebViewActivity.class.getName(), intent.getComponent().getClassName());
        return (ScenicSpotVO) intent.getSerializableExtra("ScenicSpotVO");
    }

    @Test
    public void mapTypeBottomBarAndBackPress_quittingStopsLocating() {
        ActivityController<MainActivity> controller = launchMain();
        MainActivity main = controller.get();
        LocationManager location = (LocationManager) main.getSystemService(Context.LOCATION_SERVICE);
        // A location listener must be registered right after launch; the end of the test checks
        // that destroy removes it.
        assertFalse(shadowOf(location).getLocationUpdateListeners().isEmpty());
        BaiduMap map = main.binding.map.getMap();
        // Two clicks alternate the map type, first to normal and then to satellite.
        main.binding.ivMapType.performClick();
        assertEquals(BaiduMap.MAP_TYPE_NORMAL, map.getMapType());
        main.binding.ivMapType.performClick();
        assertEquals(BaiduMap.MAP_TYPE_SATELLITE, map.getMapType());
        main.findViewById(R.id.navigation_me).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, main.binding.fragmentContent.getVisibility());
        assertEquals("未登录", ((TextView) main.findViewById(R.id.tvName)).getText().toString());
        main.findViewById(R.id.navigation_home).performClick();
        assertEquals(View.GONE, main.binding.fragmentContent.getVisibility());
        // Back press alone must not finish the activity; it shows a dialog, and only its bt_ok
        // button finishes.
        main.onBackPressed();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertFalse(main.isFinishing());
        ask.findViewById(R.id.bt_ok).performClick();
        assertTrue(main.isFinishing());
        controller.pause().stop().destroy();
        // After pause, stop and destroy through the controller, the LocationManager has no update
        // listeners left.
        assertTrue(shadowOf(location).getLocationUpdateListeners().isEmpty());
    }

    @Test
    public void zoomPast18IsHeldBackWhilePaymentIsNeeded() {
        MainActivity main = openMain();
        BaiduMap map = main.binding.map.getMap();
        // Zooming in up to level 18 is allowed and shows no dialog.
        while (map.getMapStatus().zoom < 18) {
            main.binding.ivScaleIn.performClick();
        }
        assertEquals(0, ShadowDialog.getShownDialogs().size());
        // One step past 18 while payment is required leaves the zoom at 15, not 19, and a
        // VipDialog is showing.
        main.binding.ivScaleIn.performClick();
        assertEquals(15f, map.getMapStatus().zoom, 0f);
        assertTrue(ShadowDialog.getLatestDialog() instanceof VipDialog && ShadowDialog.getLatestDialog().isShowing());
        LoginVO free = new LoginVO();
        free.setConfig(Collections.singletonMap("needPay", "false"));
        // Caching a login whose config sets needPay to "false" lifts the cap, and the zoom then
        // reaches 19.
        CacheUtils.setLoginData(free);
        while (map.getMapStatus().zoom < 19) {
            main.binding.ivScaleIn.performClick();
        }
        assertEquals(19f, map.getMapStatus().zoom, 0f);
    }
}
