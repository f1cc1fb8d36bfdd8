/*
 * Displays event HTML from the intent extra "about_event_html" in a WebView, with an empty toolbar
 * title and the "More Info" banner.
 */
package com.velnevio.mydefaultpname;

import android.os.Bundle;
import android.webkit.WebView;

import app.dravoria.ActionBarFactory;
import com.velnevio.mydefaultpname.banners.BannerViewBinder;
import com.velnevio.mydefaultpname.base.BaseActivity;

public class AboutEventActivity extends BaseActivity {

	@Override
    protected String getToolbarTitle() {
	    return "";
    }

    @Override
	protected void setupViews() {
        menuHelper = ActionBarFactory.create(16, getConference());
        setBannerView(new BannerViewBinder(getAppInfo(), getBannerView(), analytics, getTileHelper()).resolveBanner("More Info"));
    }

	@Override
	public void onCreate( Bundle savedInstanceState)
	{
	    super.onCreate(savedInstanceState);

	    setContentView(com.velnevio.eventsatfmi.R.layout.about_event);
	    WebView aboutWv = (WebView) findViewById(com.velnevio.eventsatfmi.R.id.webview);
		aboutWv.setVerticalScrollBarEnabled(true);
		// The extra is read as a Serializable and cast, so the sender must have put it as a
		// String.
		String aboutHtml = (String) getIntent().getSerializableExtra("about_event_html");
		// A null base URL loads the content as about:blank, and the null MIME type defaults to
		// text/html.
		aboutWv.loadDataWithBaseURL(null, aboutHtml, null, "utf-8", null);
	}
}
