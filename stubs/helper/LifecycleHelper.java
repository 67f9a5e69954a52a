// Stands in for the ad service's helper: no ad ever fills, so banners stay empty and the splash reports a load failure.
package helper;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import support.SplashAdListener;

public class LifecycleHelper {
    public static boolean isGiveHaoping;

    private final Handler handler = new Handler(Looper.getMainLooper());

    public void showBanner(ViewGroup container, Activity activity) {
    }

    public void showAd(Activity activity, ViewGroup container, Object extra, SplashAdListener listener) {
        handler.post(() -> listener.onLoadFailed("no ad"));
    }

    public void release() {
        handler.removeCallbacksAndMessages(null);
    }
}
