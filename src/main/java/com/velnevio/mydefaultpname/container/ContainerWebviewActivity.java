package com.velnevio.mydefaultpname.container;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.velnevio.eventsatfmi.R;
import com.velnevio.mydefaultpname.base.BaseActivity;

import app.dravoria.WebViewActionBarType;

/**
 * Web page of a container tile (the tile's web link, in the "webviewUrl" extra) shown inside the
 * app, outside any event: links open in the same view, and the action bar carries the container's
 * web menu (settings).
 */
public class ContainerWebviewActivity extends BaseActivity {

	private String webviewUrl;

	@Override
	protected final void setupViews() {
		menuHelper = new WebViewActionBarType(getConference(), webviewUrl, 0);
	}

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		webviewUrl = getIntent().getStringExtra("webviewUrl");
		super.onCreate(savedInstanceState);
		setContentView(R.layout.webviewer);

		WebView webView = (WebView) findViewById(R.id.social_webview);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setDomStorageEnabled(true);
		webView.setWebViewClient(new WebViewClient());
		if (webviewUrl != null) {
			webView.loadUrl(webviewUrl);
		}
	}
}
