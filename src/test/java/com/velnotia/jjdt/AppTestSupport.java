package com.velnotia.jjdt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.velnotia.net.net.CacheUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/** The phone for the tests: the server replacement runs, and each test starts from a fresh app. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestSupport {
    @BeforeClass
    public static void startServer() {
        // Port 80 is the same port AppMain starts the server on.
        server.StubServer.start(80);
    }

    /** Statics outlive Robolectric's per-test application: forget the last test's subscribers and login. */
    @Before
    public void forgetLastTest() throws Exception {
        // Nulling the static makes EventBus.getDefault() build a new bus, dropping earlier tests'
        // subscribers.
        reset(EventBus.class, "defaultInstance");
        reset(CacheUtils.class, "loginData");
    }

    private static void reset(Class<?> type, String field) throws Exception {
        Field f = type.getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, null);
    }

    /** What the privacy consent starts (SplashActivity), for tests that open a later screen directly. */
    protected static void consent() {
        MyApplication.getContext().initServices();
    }

    /** Runs the main looper, its clock going on, while background work finishes; fails after 10 s. */
    protected static void waitUntil(BooleanSupplier done) {
        // 200 rounds of 50 ms give the 10 s limit.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            try {
                // The sleep lets background threads run; the idle then moves the looper clock by
                // the same 50 ms so delayed posts come due.
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
        // Checked once more, so a condition met in the last round still passes.
        assertTrue("timed out", done.getAsBoolean());
    }

    /** The activity that {@code from} started, checked to be of {@code type} and set up as the phone would. */
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        return launch(from, type).get();
    }

    /** As {@link #next}, for tests that also close the activity. */
    protected static <T extends Activity> ActivityController<T> launch(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // When from started nothing, intent is null and this throws.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup() takes the activity through create, start, resume and visible, as on a phone.
        return Robolectric.buildActivity(type, intent).setup();
    }
}
