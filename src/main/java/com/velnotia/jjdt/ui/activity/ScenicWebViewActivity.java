/*
 * Shows a scenic spot's web page in AgentWeb, using a ScenicSpotVO passed as a serializable extra.
 * initView chooses the URL from the spot's open type and styles the title bar and intro controls
 * according to its tags and description. initWebView then builds the web view and starts a
 * main-thread handler loop. Every 50 ms that loop injects JavaScript hiding page elements, but
 * only for Google spots or spots tagged "720yun". The loop keeps rescheduling itself until
 * onDestroy removes its messages, and the back key walks web history before closing the activity.
 */
package com.velnotia.jjdt.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.gaoqingjiejing.ditur.R;
import com.just.agentweb.AbsAgentWebSettings;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.IAgentWebSettings;
import com.just.agentweb.WebViewClient;
import com.velnotia.jjdt.bean.Constant;
import com.velnotia.jjdt.databinding.ActivityScenicWebviewBinding;
import com.velnotia.net.net.common.dto.OpenTypeEnum;
import com.velnotia.net.net.common.vo.ScenicSpotVO;
import com.velnotia.net.net.util.SharePreferenceUtils;

public class ScenicWebViewActivity extends BaseActivity<ActivityScenicWebviewBinding> implements View.OnClickListener {
    private ScenicSpotVO spot;
    private String url;
    private AgentWeb agentWeb;
    // 每 50ms 重复隐藏页面中的多余元素
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            applyHideRules();
            sendEmptyMessageDelayed(1, 50);
        }
    };

    public static void start(Context context, ScenicSpotVO scenicSpotVO) {
        Intent intent = new Intent(context, ScenicWebViewActivity.class);
        intent.putExtra("ScenicSpotVO", scenicSpotVO);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_scenic_webview;
    }

    @Override
    public void initView() {
        super.initView();
        if (getIntent() != null) {
            // If the extra is missing, spot stays null, url stays null, and applyHideRules does
            // nothing.
            spot = (ScenicSpotVO) getIntent().getSerializableExtra("ScenicSpotVO");
            if (spot != null) {
                // True for every tag except "baidu", null included. In that case the title bar
                // becomes transparent and non-interactive, and the intro icon may appear.
                boolean hideTitleBG = !"baidu".equalsIgnoreCase(spot.getTags());
                // The BAIDU, URL and fallback branches all take the spot's own url; only GOOGLE
                // builds one from latitude, longitude and pano ID.
                if (spot.getOpenType() == OpenTypeEnum.GOOGLE) {
                    url = Constant.getGoogleStreetUrl(spot.getLatitude(), spot.getLongitude(), spot.getPanoId());
                } else if (spot.getOpenType() == OpenTypeEnum.BAIDU) {
                    url = spot.getUrl();
                } else if (spot.getOpenType() == OpenTypeEnum.URL) {
                    url = spot.getUrl();
                } else {
                    url = spot.getUrl();
                }
                binding.titleContainer.setBackgroundColor(hideTitleBG ? Color.TRANSPARENT : getResources().getColor(R.color.colorPrimary));
                binding.titleContainer.setClickable(!hideTitleBG);
                binding.titleContainer.setFocusable(!hideTitleBG);
                if (!TextUtils.isEmpty(spot.getTitle())) {
                    binding.titleText.setText(spot.getTitle());
                }
                binding.introLayout.setVisibility(View.GONE);
                // The icon shows only when the title bar is hidden and the description has at
                // least 10 characters. A 10-character description shows it, while a 9-character
                // one hides it.
                binding.introIcon.setVisibility(TextUtils.isEmpty(spot.getDescription()) || spot.getDescription().length() < 10 || !hideTitleBG ? View.GONE : View.VISIBLE);
                binding.introText.setText(spot.getDescription());
            }
        }
        initWebView();
    }

    protected void initWebView() {
        binding.backIcon.setOnClickListener(this);
        binding.introIcon.setOnClickListener(this);
        binding.closeIntroIcon.setOnClickListener(this);
        agentWeb = AgentWeb.with(this)
                .setAgentWebParent(binding.webviewLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator()
                .setWebViewClient(new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                        String requestUrl = request.getUrl().toString();
                        // 拦截 baidumap 跳转，仅首次重新加载原地址
                        if (!TextUtils.isEmpty(requestUrl) && requestUrl.startsWith("baidumap")) {
                            boolean first = (boolean) SharePreferenceUtils.get("isFirstLoad", true);
                            if (first) {
                                // Reloads through the WebView directly, reading the url field at
                                // the moment of interception.
                                agentWeb.getWebCreator().getWebView().loadUrl(url);
                                SharePreferenceUtils.put("isFirstLoad", false);
                            }
                            return true;
                        }
                        return super.shouldOverrideUrlLoading(view, request);
                    }
                })
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .setAgentWebWebSettings(new AbsAgentWebSettings() {
                    @Override
                    protected void bindAgentWebSupport(AgentWeb agentWeb) {
                        IAgentWebSettings settings = super.toSetting(agentWeb.getWebCreator().getWebView());
                        WebSettings webSettings = settings.getWebSettings();
                        webSettings.setJavaScriptEnabled(true);
                        webSettings.setDomStorageEnabled(true);
                        webSettings.setLoadsImagesAutomatically(true);//支持自动加载图片
                        webSettings.setBlockNetworkImage(false);
                        webSettings.setUseWideViewPort(true);
                        webSettings.setLoadWithOverviewMode(true);
                        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
                        String userAgent = "Mozilla/5.0 (iPhone; CPU iPhone OS 13_2_3 like Mac OS X)" +
                                " AppleWebKit/605.1.15 (KHTML, like Gecko) Version/13.0.3 " +
                                "Mobile/15E148 Safari/604.1 Edg/96.0.4664.110";
                        webSettings.setUserAgentString(userAgent);

                    }
                })
                .createAgentWeb()//创建AgentWeb
                .ready()//触发AgentWeb生效
                .go(url);
        // Starts the hide loop immediately, independent of page load progress.
        handler.sendEmptyMessage(1);
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // onRestoreInstanceState runs after onCreate and initView, so the restored spot replaces
        // the one read from the intent only after the URL has already been chosen.
        outState.putSerializable("ScenicSpotVO", spot);
    }

    @Override
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        spot = (ScenicSpotVO) savedInstanceState.getSerializable("ScenicSpotVO");
    }

    private void hideGoogleElements() {
        // Each helper is defined and then called in separate javascript: loads. Functions indexing
        // [0] throw inside the page when no element matches, but that stops only the function that
        // threw.
        agentWeb.getWebCreator().getWebView().loadUrl("javascript:function hideGoogleBottom() {var btnRight = document.getElementsByClassName('gm-style-cc');for(var i = 0; i < btnRight.length; i++) {btnRight[i].style.display='none'}}");
        agentWeb.getWebCreator().getWebView().loadUrl("javascript:hideGoogleBottom()");
        agentWeb.getWebCreator().getWebView().loadUrl("javascript:function hideGoogleTop() {var btnRight = document.getElementsByClassName('gm-iv-address');btnRight[0].style.display='none'}");
        agentWeb.getWebCreator().getWebView().loadUrl("javascript:hideGoogleTop()");
        agentWeb.getWebCreator().getWebView().loadUrl("javascript:function hideQQSearch() {var btnRight = document.getElementsByClassName('searchAround');btnRight[0].style.display='none'}");
        agentWeb.getWebCreator().getWebView().loadUrl("javascript:hideQQSearch()");
    }

    private void hideMapElements() {
        // Ad, bottom bar, logo and top author elements are hidden in that order, each through its
        // own injected function.
        hideAd();
        hideBottom();
        hideLogo();
        hideTop();
    }

    private void hideAd() {
        agentWeb.getWebCreator().getWebView().loadUrl("javascript:function hideAd() {var adDiv = document.getElementsByClassName('Ads_ads_2vcYaB');adDiv[0].style.display='none'}");
        agentWeb.getWebCreator().getWebView().loadUrl("javascript:hideAd()");
    }

    private void hideBottom() {
        agentWeb.getWebCreator().getWebView().loadUrl("javascript:function hideBottom() {var btnRight = document.getElementsByClassName('Theme1_component_k85rpQ');btnRight[0].style.display='none'}");
        agentWeb.getWebCreator().getWebView().loadUrl("javascript:hideBottom()");
    }

    private void hideLogo() {
        agentWeb.getWebCreator().getWebView().loadUrl("javascript:function hideLogo() {var btnRight = document.getElementsByClassName('TitleContainer_title_3n-dyo');btnRight[0].style.display='none'}");
        agentWeb.getWebCreator().getWebView().loadUrl("javascript:hideLogo()");
    }

    private void hideTop() {
        // Unlike the other helpers, this one hides every match rather than only the first.
        agentWeb.getWebCreator().getWebView().loadUrl("javascript:function hideTop() {var btnRight = document.getElementsByClassName('TitleContainer_author_3Po4nX');for(var index = 0; index < btnRight.length; index++) {btnRight[index].style.display = 'none';}}");
        agentWeb.getWebCreator().getWebView().loadUrl("javascript:hideTop()");
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.ivCloseIntroduce:
                binding.introLayout.setVisibility(View.GONE);
                break;
            case R.id.ivIntroduce:
                // The intro icon toggles the panel between visible and gone, while the close icon
                // only hides it.
                binding.introLayout.setVisibility(
                        binding.introLayout.getVisibility()
                                != View.VISIBLE ? View.VISIBLE : View.GONE);
                break;
            default:
                break;
        }
    }

    @Override
    public boolean needsHelper() {
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        helper.showBanner(binding.adLayout, this);
    }

    @Override
    public void onBackPressed() {
        // agentWeb.back() returns true when it could step back in web history; only otherwise does
        // the activity close.
        if (!agentWeb.back()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (agentWeb != null) {
            agentWeb.destroy();
        }
        if (handler != null) {
            // removeCallbacksAndMessages(null) clears every pending message and callback, which
            // ends the self-rescheduling hide loop.
            handler.removeMessages(1);
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    private void applyHideRules() {
        // Google is checked first, so a Google spot tagged "720yun" gets only the Google rules.
        if (spot == null) {
            return;
        }
        if (spot.getOpenType() == OpenTypeEnum.GOOGLE) {
            hideGoogleElements();
        } else if ("720yun".equalsIgnoreCase(spot.getTags())) {
            hideMapElements();
        }
    }

}
