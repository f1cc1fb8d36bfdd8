/*
 * Stand-in for com.twitter.sdk.android.core.WebViewContent, a helper of Twitter Kit's core
 * (twitter-core 3.3.0, not served by any registry): only loadHtml(WebView, String, int), which
 * PresentationSearchActivity uses to show session texts; it shows the HTML in the web view at the
 * given default font size.
 */
package com.twitter.sdk.android.core;

import android.webkit.WebView;

public final class WebViewContent {

    private WebViewContent() {
    }

    public static void loadHtml(WebView webView, String html, int fontSize) {
        webView.getSettings().setDefaultFontSize(fontSize);
        webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
    }
}
