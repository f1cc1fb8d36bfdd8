/*
 * Opens a social page in a WebView, with JavaScript on and SocialWebViewClient handling
 * navigation, picking the page URL from the config by the "socialOption" extra. setupViews only
 * sets up the default banner.
 */
package com.velnevio.mydefaultpname;

import android.os.Bundle;
import android.webkit.WebView;

import com.velnevio.eventsatfmi.R;
import com.velnevio.mydefaultpname.banners.BannerViewBinder;
import com.velnevio.mydefaultpname.base.BaseActivity;

public class SocialActivity extends BaseActivity {

	@Override
	protected final void setupViews() {
		// Banner
		setBannerView(new BannerViewBinder(
				getAppInfo(), 
				getBannerView(), 
				analytics, 
				getTileHelper()).
					resolveBanner("Default"));
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.social);

		// 1 is the default, so a missing extra loads the Facebook URL; 2 loads the Twitter URL,
		// and any other value leaves the WebView empty.
		int option = getIntent().getIntExtra("socialOption", 1);
		if (option == 1) {
			WebView wv1 = (WebView) findViewById(R.id.social_webview);
			wv1.getSettings().setJavaScriptEnabled(true);
			wv1.setWebViewClient(new SocialWebViewClient());
			wv1.loadUrl(getConfigInfo().getFacebookURL());
		} else if (option == 2) {
			WebView wv2 = (WebView) findViewById(R.id.social_webview);
			wv2.getSettings().setJavaScriptEnabled(true);
			wv2.setWebViewClient(new SocialWebViewClient());
			wv2.loadUrl(getConfigInfo().getTwitterURL());
		}
	}

}
