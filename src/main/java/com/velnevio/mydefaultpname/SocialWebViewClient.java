package com.velnevio.mydefaultpname;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps the links of the social page (Facebook, Twitter) inside SocialActivity's web view instead
 * of handing them to a browser.
 */
final class SocialWebViewClient extends WebViewClient {

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}
}
