/*
 * Covers the pages reached from the me tab: feedback submission and its validation, share, about,
 * and the two policy pages shown in a WebView. The first test loads the remote configs and waits
 * until app_download_url is cached before it builds MainActivity. It then expects that address in
 * the QR code and the share text. The third test loads no configs and expects the share page to
 * fall back to the app name alone. The helpers read back what a page produced: a QR code decoded
 * with ZXing, the text inside the chooser intent, snackbar text found by walking the view tree,
 * and a WebView's last loaded address.
 */
package com.velnotia.jjdt.ui.activity;

import static com.velnotia.jjdt.ui.activity.PanoramaListActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.gaoqingjiejing.ditur.R;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.velnotia.jjdt.AppTestSupport;
import com.velnotia.net.net.CacheUtils;
import com.velnotia.net.net.InterfaceManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

public class PagesTest extends AppTestSupport {
    /**
     * APP is the expected app name, and URL the download address the share page should use once
     * the configs are loaded.
     */
    private static final String APP = "高清街景地图", URL = "http://localhost/app.apk";

    @Test
    public void mePageOpensFeedbackShareAboutAndThePolicies() throws Exception {
        consent();
        InterfaceManager.LoginInterface.loadConfigs();
        // Polls until the config cache holds a non-empty download address, so the share page built
        // afterwards can use it.
        waitUntil(() -> !CacheUtils.getConfig("app_download_url", "").isEmpty());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.navigation_me).performClick();
        waitUntil(() -> main.findViewById(R.id.llOption) != null);
        main.findViewById(R.id.llOption).performClick();
        OpinionActivity opinion = next(main, OpinionActivity.class);
        feedback(opinion, "13800138000", "好用");
        // A valid phone number and text lead the feedback page to finish by itself and show a
        // success toast.
        waitUntil(opinion::isFinishing);
        assertEquals("提交成功，谢谢您的反馈！", ShadowToast.getTextOfLatestToast());
        main.findViewById(R.id.llShare).performClick();
        ShareActivity share = next(main, ShareActivity.class);
        assertEquals(URL, qr(share));
        // The shared text wraps the app name in corner quotes and appends the download address.
        assertEquals("推荐你使用「" + APP + "」，下载地址：" + URL, shared(share));
        main.findViewById(R.id.llAbout).performClick();
        AboutActivity about = next(main, AboutActivity.class);
        assertEquals(APP, text(about, R.id.tvAppName));
        assertEquals("客服QQ：10000", text(about, R.id.tvQQ));
        main.findViewById(R.id.ll_agreement).performClick();
        // The user agreement comes from a bundled asset. The privacy policy is a remote page whose
        // query carries the app name twice and the QQ number 10000.
        assertPage(next(main, PrivacyPolicyActivity.class), "用户协议", "file:///android_asset/user_agreement.html");
        main.findViewById(R.id.ll_privacy).performClick();
        assertPage(next(main, PrivacyPolicyActivity.class), "隐私政策",
                "http://privacy.policy-host.example/earthdq.html?n=" + APP + "&gs=" + APP + "&qq=10000");
    }

    @Test
    public void feedbackNeedsAPhone_aValidOne_andText() {
        consent();
        OpinionActivity opinion = Robolectric.buildActivity(OpinionActivity.class).setup().get();
        // A phone made only of a space must count as missing, a non-numeric phone as invalid, and
        // a blank remark as missing; each case has its own snackbar.
        feedback(opinion, " ", "好用");
        waitUntil(() -> snackbar(opinion.getWindow().getDecorView(), "请输入手机号码"));
        feedback(opinion, "abc", "好用");
        waitUntil(() -> snackbar(opinion.getWindow().getDecorView(), "请输入正确的手机号码"));
        feedback(opinion, "13800138000", " ");
        waitUntil(() -> snackbar(opinion.getWindow().getDecorView(), "请输入反馈内容"));
        // After the main looper advances three more seconds the page must still be open, so none
        // of the rejected submissions closes it.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertFalse(opinion.isFinishing());
    }

    @Test
    public void withoutADownloadUrlShareUsesTheAppName_andOtherPolicyTypesShowBoth() throws Exception {
        consent();
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class).setup().get();
        assertEquals(APP, qr(share));
        assertEquals("推荐你使用「" + APP + "」", shared(share));
        // Type 0 opens the combined agreement-and-privacy page, served from a bundled asset.
        PrivacyPolicyActivity.start(share, 0);
        assertPage(next(share, PrivacyPolicyActivity.class), "用户协议和隐私政策", "file:///android_asset/user_agreement_and_privacy.html");
    }

    private static void feedback(OpinionActivity opinion, String phone, String remark) {
        ((EditText) opinion.findViewById(R.id.etPhone)).setText(phone);
        ((EditText) opinion.findViewById(R.id.etRemark)).setText(remark);
        opinion.findViewById(R.id.btCommit).performClick();
    }

    private static boolean snackbar(View view, String text) {
        // True when this view or any descendant is the Material snackbar text view showing exactly
        // the given text; |= keeps the walk going over every child.
        boolean found = view.getId() == com.google.android.material.R.id.snackbar_text && text.equals(((TextView) view).getText().toString());
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            found |= snackbar(((ViewGroup) view).getChildAt(i), text);
        }
        return found;
    }

    private static String qr(ShareActivity share) throws Exception {
        // Expects the image view's drawable to be a BitmapDrawable; any other drawable type fails
        // with a ClassCastException.
        Bitmap bitmap = ((BitmapDrawable) ((ImageView) share.findViewById(R.id.imageView)).getDrawable()).getBitmap();
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        // RGBLuminanceSource reads the ARGB pixels and HybridBinarizer turns them into black and
        // white for QRCodeReader. The reader throws when it finds no code, which is why the helper
        // declares Exception.
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels)))).getText();
    }

    private static String shared(ShareActivity share) {
        share.findViewById(R.id.btShare).performClick();
        // The share button starts a chooser, and the actual share intent travels inside it as
        // EXTRA_INTENT, so the text is read from that inner intent.
        Intent chooser = shadowOf(share).getNextStartedActivity();
        return ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
    }

    private static void assertPage(Activity page, String title, String url) {
        assertEquals(title, text(page, R.id.tvTitle));
        assertEquals(url, shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
    }
}
