// Stands in for AgentWeb's settings base: holds the WebView's settings for the subclass to adjust.
package com.just.agentweb;

import android.webkit.WebSettings;
import android.webkit.WebView;

public abstract class AbsAgentWebSettings implements IAgentWebSettings {
    private WebSettings webSettings;

    protected abstract void bindAgentWebSupport(AgentWeb agentWeb);

    /**
     * Sets none of AgentWeb's defaults.
     */
    public IAgentWebSettings toSetting(WebView webView) {
        webSettings = webView.getSettings();
        return this;
    }

    @Override
    public WebSettings getWebSettings() {
        return webSettings;
    }
}
