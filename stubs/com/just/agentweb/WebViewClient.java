// Stands in for AgentWeb's WebViewClient: the platform client, which AgentWeb sets on its WebView.
package com.just.agentweb;

public class WebViewClient extends android.webkit.WebViewClient {
}
