package com.velnotia.jjdt;

import android.app.Application;

import com.velnotia.jjdt.bean.PoiBean;
import com.velnotia.net.net.HttpUtils;
import com.velnotia.net.net.util.SharePreferenceUtils;

public class MyApplication extends Application {
    private static MyApplication context;
    // The last location fix; latitude 0 until the first one arrives.
    public static PoiBean currentLocation = new PoiBean();

    public static MyApplication getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first, so getContext() returns this from here on; before onCreate it is null.
        context = this;
        SharePreferenceUtils.init(this);
    }

    /**
     * What may start only after the user agrees to the privacy policy.
     */
    public void initServices() {
        // Network setup waits for consent, unlike the preferences, which start in onCreate.
        HttpUtils.init(this);
    }
}
