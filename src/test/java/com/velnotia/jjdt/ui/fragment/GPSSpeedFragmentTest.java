/*
 * Switches MainActivity to the compass tab and feeds fixes through MainActivityTest.fix.
 * GPSSpeedFragment shows latitude and longitude to six decimals, altitude in whole metres and
 * speed to one decimal, e.g. 12.34 shows as 12.3 and 48.4 as 48.
 */
package com.velnotia.jjdt.ui.fragment;

import static org.junit.Assert.assertEquals;

import com.gaoqingjiejing.ditur.R;
import com.velnotia.jjdt.AppTestSupport;
import com.velnotia.jjdt.ui.activity.MainActivity;
import com.velnotia.jjdt.ui.activity.MainActivityTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

public class GPSSpeedFragmentTest extends AppTestSupport {
    @Test
    public void aFixShowsSpeedPositionAndAltitude_maxSpeedStays() {
        MainActivity main = MainActivityTest.openMain();
        main.findViewById(R.id.navigation_compass).performClick();
        ShadowLooper.idleMainLooper();
        GPSSpeedFragment speed = (GPSSpeedFragment) main.getSupportFragmentManager().findFragmentByTag("GPSSpeedFragment");
        MainActivityTest.fix(31.2304, 121.4737, 12.34f, 48.4);
        assertEquals("31.230400", speed.binding.tvLatitude.getText().toString());
        assertEquals("121.473700", speed.binding.tvLongitude.getText().toString());
        assertEquals("48米", speed.binding.tvElevation.getText().toString());
        assertEquals("当前速度：12.3米/秒", speed.binding.tvSpeedCurrent.getText().toString());
        // Ten seconds of looper time pass between the fixes. The slower second fix replaces the
        // current speed, while the maximum keeps the first fix's 12.3.
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        MainActivityTest.fix(31.2305, 121.4737, 5f, 48.4);
        assertEquals("当前速度：5.0米/秒", speed.binding.tvSpeedCurrent.getText().toString());
        assertEquals("最高速度：12.3米/秒", speed.binding.tvSpeedMax.getText().toString());
    }
}
