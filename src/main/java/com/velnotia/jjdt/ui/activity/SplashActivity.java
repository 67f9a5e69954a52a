/*
 * Shows the launch screen and decides when to move on to MainActivity. initView registers for
 * EventBus events, fills in the app name and rounded icon, then either shows the privacy dialog
 * or, if consent was stored earlier, goes straight to startInitialization. Initialization queues a
 * 7-second fallback jump, starts services and login, and runs crash-report, analytics and config
 * setup on a background thread. It then returns to the UI thread to show a splash ad or jump.
 * Every route ends in a message to the main-thread handler, and scheduleMainJump clears pending
 * messages first so only one jump is queued.
 */
package com.velnotia.jjdt.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.gaoqingjiejing.ditur.R;
import com.google.android.material.snackbar.Snackbar;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.velnotia.jjdt.MyApplication;
import com.velnotia.jjdt.databinding.ActivitySplashBinding;
import com.velnotia.net.net.CacheUtils;
import com.velnotia.net.net.InterfaceManager.LoginInterface;
import com.velnotia.net.net.event.AutoLoginEvent;
import com.velnotia.net.net.util.PublicUtil;
import com.velnotia.net.net.util.SharePreferenceUtils;

import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import helper.LifecycleHelper;
import config.AppConfigHolder;
import support.CornerTransform;
import support.SplashAdListener;

import dialog.PrivacyDialog;

public class SplashActivity extends BaseActivity<ActivitySplashBinding> implements View.OnClickListener {
    private PrivacyDialog privacyDialog;
    private SharedPreferences sharedPreferences;
    /**
     * Counts failed ad loads; onLoadFailed compares it against the retry cutoff.
     */
    private int loadRetryCount;
    /**
     * Bound to the main looper, so both jumps start the activity on the UI thread. What 1 is the
     * normal jump and 2 is the fallback; they act the same, and finish() ends the splash so back
     * from MainActivity does not return here.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1: {//跳转
                    Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                    startActivity(intent);
                    finish();
                    break;
                }
                case 2: {//保底跳转
                    Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                    startActivity(intent);
                    finish();

                    break;
                }
            }
        }
    };

    /**
     * Guards initAppInBackground so a call made while the worker thread is still running returns
     * at once; the worker clears it near its end.
     */
    private AtomicBoolean initRunning = new AtomicBoolean(false);
    /**
     * Set when the ad reports it has loaded; onResume reads it to schedule the jump when the
     * screen comes back to the foreground.
     */
    private boolean adReady = false;

    /**
     * With no cached user name only configs are loaded; otherwise the cached name and password are
     * used to log in.
     */
    private void autoLogin() {
        if (TextUtils.isEmpty(CacheUtils.getUserPassword().getUserName())) {
            LoginInterface.loadConfigs();
        } else {
            LoginInterface.Login(CacheUtils.getUserPassword().getUserName(), CacheUtils.getUserPassword().getPassword());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature has to run before any content is set, so the no-title and
        // fullscreen window setup comes ahead of super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_splash;
    }

    @Override
    public void initView() {
        super.initView();

        // 事件订阅
        EventBus.getDefault().register(this);

        // 绑定数据
        binding.txtappname.setText(PublicUtil.getAppName(this));
        int iconRes = PublicUtil.getIconDrawable(this);
        // An id of 0 skips the Glide load, leaving the image view as laid out; otherwise the icon
        // is center-cropped and given corners of 10 through CornerTransform.
        if (iconRes != 0) {

            RequestOptions options = new RequestOptions()
                    .centerCrop()
                    .priority(Priority.HIGH)
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
            options = options.transform(new CornerTransform(10));
            Glide.with(this)
                    .load(iconRes)
                    .apply(options)
                    .into(binding.ivIcon);
        }

        // The stored consent flag picks the route: without it the app waits for the dialog, with
        // it initialization starts directly.
        boolean isRead = (boolean) SharePreferenceUtils.get("isReadPrivacy", false);
        if (!isRead) {
            showPrivacyDialog();
        } else {
            startInitialization();
        }
    }


    private void skipSplash() {
        scheduleMainJump();
    }

    private void showPrivacyDialog() {
        // The dialog is built once and reused, and the isShowing check stops a second show on the
        // same dialog.
        if (privacyDialog == null) {
            privacyDialog = new PrivacyDialog(this)
                    .setOnPrivacyListener(new PrivacyDialog.PrivacyListener() {
                        @Override
                        public void onAgree() {
                            // Consent is stored before initialization so the next launch skips the
                            // dialog; declining only closes the splash.
                            SharePreferenceUtils.put("isReadPrivacy", true);
                            startInitialization();
                        }

                        @Override
                        public void onDisagree() {
                            finish();
                        }
                    });
        }
        if (!privacyDialog.isShowing()) {
            privacyDialog.show();
        }
    }

    /**
     * Clears both pending jumps before queuing a normal jump 1000 ms out, so the 7-second fallback
     * is cancelled and repeated calls (skip, close, resume, retries used up) still leave one jump
     * queued. It also copies the stored ISGiveHaoping flag from the userinfo preferences into
     * LifecycleHelper.
     */
    private void scheduleMainJump() {
        sharedPreferences = getSharedPreferences("userinfo", Context.MODE_PRIVATE);
        LifecycleHelper.isGiveHaoping = sharedPreferences.getBoolean("ISGiveHaoping", false);
        if (handler != null) {
            handler.removeMessages(1);
            handler.removeMessages(2);
            handler.sendEmptyMessageDelayed(1, 1000);
        }
    }

    @Override
    public boolean needsHelper() {
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only after an ad has loaded does coming back to this screen schedule the jump; before
        // that, resuming does nothing here.
        if (adReady) {
            scheduleMainJump();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginEvent(AutoLoginEvent event) {
        // Only a non-null failed event shows the message; a successful one is ignored, since
        // navigation runs through the ad and timer path.
        if (event != null && !event.isSuccess()) {
            Snackbar.make(binding.adsRl, "初始化失败，请退出应用重新进入！",
                            Snackbar.LENGTH_SHORT)
                    .show();
        }
    }


    @Override
    public void onClick(View view) {

    }

    /**
     * super is not called, so the back key does nothing while the splash is up.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register in initView. removeCallbacksAndMessages(null) drops every
        // pending message, so no jump fires after the activity is gone.
        EventBus.getDefault().unregister(this);
        if (handler != null) {
            handler.removeMessages(1);
            handler.removeMessages(2);
            handler.removeCallbacksAndMessages(null);
        }
    }

    // AD
    SplashAdListener splashListener = new SplashAdListener() {

        @Override
        public void onSkip() {
            skipSplash();
        }

        @Override
        public void onLoadFailed(String message) {
            // The counter rises before the check: failures 1 to 3 retry the ad, and the fourth
            // (count 4 > 3) gives up and schedules the jump, so at most four load attempts are
            // made.
            loadRetryCount++;
            if (loadRetryCount > 3) {
                scheduleMainJump();
            } else {
                helper.showAd(SplashActivity.this, binding.adsRl, null, splashListener);
            }
        }

        @Override
        public void onClose() {
            // Closing the ad cancels the fallback and then moves on as a skip does.
            if (handler != null) {
                handler.removeMessages(2);
            }
            skipSplash();
        }

        @Override
        public void onLoaded() {
            Log.i("RSplashActivity", "");
            // Loading alone does not navigate; it only lets onResume schedule the jump.
            adReady = true;
        }

        @Override
        public void onCountdown(long time) {
        }
    };

    private void startInitialization() {
        // 这里保底
        if (handler != null) {
            // Fallback: if no normal jump is queued within 7000 ms, message 2 opens MainActivity
            // anyway; scheduleMainJump removes it once a normal jump is queued.
            handler.sendEmptyMessageDelayed(2, 7 * 1000);
        }
        MyApplication.getContext().initServices();
        autoLogin();
        initAppInBackground();
    }

    private void initAppInBackground() {
        // Returns early while an earlier worker thread has not yet finished.
        if (initRunning.get()) {
            return;
        }
        initRunning.set(true);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // SDK setup and config loading run only when CacheUtils.isNeedLocPermission() is
                // false; otherwise the worker skips to the UI step, where AppConfigHolder.isReady
                // decides between ad and jump.
                if (!CacheUtils.isNeedLocPermission()) {
                    CrashReport.initCrashReport(getApplicationContext(), "", false);
                    UMConfigure.init(SplashActivity.this,
                            PublicUtil.metadata(SplashActivity.this, "UMENG_APPKEY"),
                            PublicUtil.metadata(SplashActivity.this, "UMENG_CHANNEL"),
                            UMConfigure.DEVICE_TYPE_PHONE, null);

                    MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
                    AppConfigHolder.load(SplashActivity.this);
                }
                // Views may only be touched on the UI thread, so the decision is posted back;
                // without a ready config no ad is shown and the jump is scheduled directly.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (AppConfigHolder.isReady()) {
                            helper.showAd(SplashActivity.this, binding.adsRl, null, splashListener);
                        } else {
                            scheduleMainJump();
                        }
                    }
                });

                // Cleared after posting, not after the posted runnable runs, so a new call can
                // start once this thread reaches here.
                initRunning.set(false);
            }
        }).start();
    }

}
