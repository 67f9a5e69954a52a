/*
 * Shows a street-level panorama for a place inside an AgentWeb view. start packs latitude,
 * longitude and title into the intent. initView loads a "url" extra directly when present;
 * otherwise it converts the coordinates and sends a lookup request through HttpRequester. The
 * reply arrives as a BaiduLocationMessageEvent that processBaiduLocationData handles. That handler
 * pulls the first content ID out of the JSON and loads a street view page for it. The activity
 * registers with EventBus in initView and unregisters in onDestroy, where it also destroys the
 * last AgentWeb it created.
 */
package com.velnotia.jjdt.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import coord.CoordinateConverter;

import com.gaoqingjiejing.ditur.R;
import com.just.agentweb.AbsAgentWebSettings;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.IAgentWebSettings;
import com.just.agentweb.WebViewClient;
import com.velnotia.jjdt.databinding.ActivityPoiPanoramaBinding;
import com.velnotia.jjdt.event.StreetMessageEvent;
import com.velnotia.net.net.util.SharePreferenceUtils;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.search.HttpRequester;

public class PoiPanoramaActivity extends BaseActivity<ActivityPoiPanoramaBinding> implements View.OnClickListener {
    /**
     * Reassigned on every loadUrl call; the URL-override callback reads it when reloading, and
     * onDestroy destroys only the most recent instance.
     */
    private AgentWeb agentWeb;

    /**
     * start never sets a "url" extra, so activities launched through it always go through the
     * coordinate lookup path.
     */
    public static void start(Context context, double latitude, double longitude, String title) {
        Intent intent = new Intent(context, PoiPanoramaActivity.class);
        intent.putExtra("longitude", longitude);
        intent.putExtra("latitude", latitude);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_poi_panorama;
    }

    @Override
    public void initView() {
        // The guard matters because EventBus rejects registering the same subscriber twice, which
        // would happen if initView ran again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        Intent intent = getIntent();
        // Missing extras default to 0, so a bare intent looks up the point at latitude 0,
        // longitude 0.
        double latitude = intent.getDoubleExtra("latitude", 0);
        double longitude = intent.getDoubleExtra("longitude", 0);
        String url = intent.getStringExtra("url");
        String title = intent.getStringExtra("title");
        ImageView mIvBack = findViewById(R.id.ivBack);
        mIvBack.setOnClickListener(this);

        TextView mTvTitle = findViewById(R.id.tv_title);
        if (!TextUtils.isEmpty(title)) {
            mTvTitle.setText(title);
        }

        // A non-empty "url" extra takes precedence and skips the network lookup entirely.
        if (!TextUtils.isEmpty(url)) {
            loadUrl(url);
        } else {
            loadStreetByLatLng(latitude, longitude);
        }
    }

    private void loadStreetByLatLng(double latitude, double longitude) {
        // The converter takes longitude first; the returned map must contain "x" and "y", or
        // unboxing below fails with a NullPointerException.
        Map<String, Double> xy = CoordinateConverter.lngLatToXY(longitude, latitude);
        // intValue truncates toward zero, so an x of 12958175.7 becomes 12958175 in the query
        // string.
        int x = xy.get("x").intValue();
        int y = xy.get("y").intValue();
        String url = String.format("http://sv.map.baidu.com/?qt=qsdata&x=%s&y=%s&action=1", x, y);
        // The event instance passed here is the type that processBaiduLocationData subscribes to,
        // which is how the reply finds its way back to this activity.
        HttpRequester.getInstance().sendRequest(url, new StreetMessageEvent.BaiduLocationMessageEvent());
    }

    /**
     * Delivered on the main thread so the toast and the WebView construction in loadUrl are
     * allowed. On failure or an empty body, only a toast is shown and the web layout stays empty.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void processBaiduLocationData(StreetMessageEvent.BaiduLocationMessageEvent messageData) {
        if (messageData.success) {
            String result = messageData.result;
            if (TextUtils.isEmpty(result)) {
                //加载全景出现错误
                Toast.makeText(this, "加载街景出错", Toast.LENGTH_SHORT).show();
                return;
            }
            // parseContentId yields an empty string on malformed JSON, and the URL is still built
            // and loaded with an empty pid.
            String contentId = parseContentId(result);
            String contentUrl = "https://map.baidu.com/mobile/webapp/index/streetview/ss_heading=772.1054172772455&ss_pitch=-16.529575445825927&ss_panoType=street&third_party=uriapi&hidenav=1&pid=" + contentId;
            loadUrl(contentUrl);
        } else {
            Toast.makeText(this, "加载街景出错", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Each call builds a fresh AgentWeb attached to web_layout, filling it in both directions.
     */
    private void loadUrl(String url) {
        System.out.println("-----" + url);
        LinearLayout mWebLayout = findViewById(R.id.web_layout);
        agentWeb = AgentWeb.with(this)
                .setAgentWebParent(mWebLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator()
                .setWebViewClient(new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                        String requestUrl = request.getUrl().toString();
                        // 拦截 baidumap 跳转，仅首次重新加载原地址
                        if (!TextUtils.isEmpty(requestUrl) && requestUrl.startsWith("baidumap")) {
                            boolean first = (boolean) SharePreferenceUtils.get("isFirstLoad", true);
                            if (first) {
                                // url here is the enclosing loadUrl parameter, captured by the
                                // anonymous client.
                                agentWeb.getUrlLoader().loadUrl(url);
                                SharePreferenceUtils.put("isFirstLoad", false);
                            }
                            return true;
                        }
                        // Every other scheme gets AgentWeb's default handling.
                        return super.shouldOverrideUrlLoading(view, request);
                    }
                })
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .setAgentWebWebSettings(new AbsAgentWebSettings() {
                    @Override
                    protected void bindAgentWebSupport(AgentWeb agentWeb) {
                        // These settings are applied when AgentWeb binds the WebView. JavaScript
                        // and DOM storage are enabled for the page, and LOAD_NO_CACHE makes every
                        // load fetch fresh content.
                        IAgentWebSettings settings = super.toSetting(agentWeb.getWebCreator().getWebView());
                        WebSettings webSettings = settings.getWebSettings();
                        webSettings.setJavaScriptEnabled(true);
                        webSettings.setDomStorageEnabled(true);
                        webSettings.setLoadsImagesAutomatically(true);//支持自动加载图片
                        webSettings.setBlockNetworkImage(false);
                        webSettings.setUseWideViewPort(true);
                        webSettings.setLoadWithOverviewMode(true);
                        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
                        // A fixed iPhone Safari/Edge user agent replaces the WebView default for
                        // every request in this view.
                        String userAgent = "Mozilla/5.0 (iPhone; CPU iPhone OS 13_2_3 like Mac OS X)" +
                                " AppleWebKit/605.1.15 (KHTML, like Gecko) Version/13.0.3 " +
                                "Mobile/15E148 Safari/604.1 Edg/96.0.4664.110";
                        webSettings.setUserAgentString(userAgent);
                    }
                })
                .createAgentWeb()//创建AgentWeb
                .ready()//触发AgentWeb生效
                .go(url);
    }

    /**
     * Returns the "ID" string of the first element of the "content" array, so
     * {"content":[{"ID":"abc"}]} gives "abc". It returns "" for invalid JSON, a missing or empty
     * array, a non-object first element, or a missing ID.
     */
    private String parseContentId(String data) {
        String contentId = "";
        try {
            JSONObject root = new JSONObject(data);
            JSONArray array = root.optJSONArray("content");
            if (array != null && array.length() > 0) {
                JSONObject jsonObject = array.optJSONObject(0);
                if (jsonObject != null) {
                    contentId = jsonObject.optString("ID");
                }
            }
        } catch (JSONException ignore) {
        }
        return contentId;
    }

    @Override
    public void onClick(View view) {
        // Only the back icon is handled; it closes the activity.
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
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
        // The banner is requested on every resume, not just the first.
        helper.showBanner(findViewById(R.id.adLinearLayout), this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when loadUrl never ran, for example after a failed lookup.
        if (agentWeb != null) {
            agentWeb.destroy();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

}
