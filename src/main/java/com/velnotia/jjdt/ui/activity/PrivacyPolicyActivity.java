/*
 * Displays either the user agreement or the privacy policy in a WebView, chosen by an int "type"
 * extra. Type 1 loads a bundled agreement asset. Type 2 loads a remote policy page with the app
 * name, company and QQ contact metadata in its query string. Any other value loads a combined
 * bundled page. A WebAppInfoBridge exposes the same three values to page script under the name
 * "DuanZiObject".
 */
package com.velnotia.jjdt.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;

import com.gaoqingjiejing.ditur.R;
import com.velnotia.jjdt.databinding.ActivityPrivacyPolicyBinding;
import com.velnotia.jjdt.ui.view.LollipopFixedWebView;
import com.velnotia.net.net.util.PublicUtil;

public class PrivacyPolicyActivity extends BaseActivity<ActivityPrivacyPolicyBinding> {

    /**
     * Defaults to 1, the agreement page, when no intent or extra is present.
     */
    private int pageType = 1;

    public static void start(Context context, int type) {
        Intent intent = new Intent(context, PrivacyPolicyActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_privacy_policy;
    }

    @Override
    public void initView() {
        if (getIntent() != null) {
            pageType = getIntent().getIntExtra("type", 1);
        }
        LollipopFixedWebView webView = findViewById(R.id.webView);
        // The bridge constructor takes app name, company, then QQ contact, in that order, which
        // differs from the order of its fields.
        webView.addJavascriptInterface(new WebAppInfoBridge(this,
                PublicUtil.getAppName(this),
                PublicUtil.metadata(this, "COMPANY_NAME"),
                PublicUtil.metadata(this, "KEFU_QQ")), "DuanZiObject");
        WebSettings settings = webView.getSettings();
        //支持javascript
        settings.setJavaScriptEnabled(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setLoadWithOverviewMode(true);
        settings.setDatabaseEnabled(true);
        //开启地理定位
        settings.setGeolocationEnabled(true);
        //开启DOM storage API功能
        settings.setDomStorageEnabled(true);
        // 移除系统注入的 JS 接口
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");

        // Values other than 1 and 2, including 0 or negatives, fall through to the combined page.
        if (pageType == 1) {
            setTitleText("用户协议");
            webView.loadUrl("file:///android_asset/user_agreement.html");
        } else if (pageType == 2) {
            setTitleText("隐私政策");
            webView.loadUrl(String.format("http://privacy.policy-host.example/earthdq.html?n=%s&gs=%s&qq=%s",
                    PublicUtil.getAppName(this),
                    PublicUtil.metadata(this, "COMPANY_NAME"),
                    PublicUtil.metadata(this, "KEFU_QQ")));
        } else {
            setTitleText("用户协议和隐私政策");
            webView.loadUrl("file:///android_asset/user_agreement_and_privacy.html");
        }
    }

    private void setTitleText(String title) {
        binding.titleText.setText(title);
    }

    public static class WebAppInfoBridge {
        private String appName;
        private String kefuQQ;
        private String companyName;

        public WebAppInfoBridge(final Context context, String appName,
                                String companyName, String kefuQQ) {
            this.appName = appName;
            this.kefuQQ = kefuQQ;
            this.companyName = companyName;
        }

        @JavascriptInterface
        public String getAppName() {
            return appName;
        }

        @JavascriptInterface
        public String getKefuQQ() {
            return kefuQQ;
        }

        @JavascriptInterface
        public String getCompany() {
            return companyName;
        }

    }
}
