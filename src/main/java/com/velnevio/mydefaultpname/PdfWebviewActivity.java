/*
 * Shows a PDF inside a WebView by loading a bundled HTML viewer page from the app's assets and
 * passing the document location to it as its pdf query parameter. The intent supplies both the
 * action bar title and the document location. onCreate configures and loads the WebView, onPause
 * clears its cache, and onResume reloads the page.
 */
package com.velnevio.mydefaultpname;

import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import app.dravoria.ActionBarFactory;
import com.velnevio.eventsatfmi.R;
import com.velnevio.mydefaultpname.banners.BannerViewBinder;
import com.velnevio.mydefaultpname.base.BaseActivity;

public class PdfWebviewActivity extends BaseActivity {

	/**
	 * Assigned in onCreate and used by onPause and onResume, so both of those hooks depend on
	 * onCreate having run first.
	 */
	private WebView webView = null;
	
	@Override
	protected final void setupViews() {
        (menuHelper = ActionBarFactory.create(16, getConference())).setTitle(getIntent().getStringExtra("title"));
		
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
            

        setContentView(R.layout.pdf_webview);
        
        String pdfUrl = getIntent().getStringExtra("pdfName");
        
        webView = (WebView) findViewById(R.id.pdf_webview);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccessFromFileURLs(true);
        webSettings.setAllowUniversalAccessFromFileURLs(true);
        webSettings.setBuiltInZoomControls(true);
        
        webView.setWebChromeClient(new WebChromeClient());

        String htmlURL = "file:///android_asset/pdfviewer/index.html?pdf=" + Uri.parse(pdfUrl);
        webView.loadUrl(htmlURL);
       
	}

    @Override
    protected final void onPause() {
    	super.onPause();
    	webView.clearCache(true);
    }

    @Override
    protected final void onResume() {
    	super.onResume();
        // A javascript: URL makes the already loaded viewer page reload itself, after onPause has
        // cleared the cache.
        webView.loadUrl("javascript:window.location.reload( true )");
    }
}
