package com.velnotia.jjdt.ui.view;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * WebView for the privacy pages. On Android 5.0 and 5.1 the system WebView cannot be built on an
 * AppCompat context, so it gets a fresh configuration context there.
 */
public class LollipopFixedWebView extends WebView {
    public LollipopFixedWebView(Context context, AttributeSet attrs) {
        super(fixedContext(context), attrs);
    }

    /**
     * Static so it can run before super. Only API 21 and 22 get a context built from an empty
     * Configuration; others pass through unchanged.
     */
    private static Context fixedContext(Context context) {
        int sdk = Build.VERSION.SDK_INT;
        return sdk == Build.VERSION_CODES.LOLLIPOP || sdk == Build.VERSION_CODES.LOLLIPOP_MR1 ? context.createConfigurationContext(new Configuration()) : context;
    }
}
