/*
 * Controls in-app web navigation. A loading indicator is shown when a page starts and hidden when
 * it finishes, and links are filtered so only http and https pages load in the WebView while dial
 * and mail links go to other apps.
 */
package com.velnevio.mydefaultpname;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.MailTo;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.util.AppHelper;
import com.velnevio.eventsatfmi.R;

final class WebviewClient extends WebViewClient {
	final WebviewActivity activity;
	boolean pageStarted = false;

	WebviewClient(final WebviewActivity webviewActivity) {
		activity = webviewActivity;
	}

	@Override
	public void onPageFinished(final WebView view, final String url) {

		// If a finish arrives before any start, the URL is loaded again instead of revealing the
		// view.
		if (!pageStarted) {
			view.loadUrl(url);
		} else {
			view.setVisibility(View.VISIBLE);
			activity.findViewById(R.id.loading).setVisibility(View.GONE);
		}

	}

	@Override
	public void onPageStarted(final WebView view, final String url, final Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		pageStarted = true;
		activity.findViewById(R.id.loading).setVisibility(View.VISIBLE);
	}

	@Override
	public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
		boolean preventLoad = false;
		// Returning true stops the WebView from loading the URL. The tel and mailto prefixes are
		// matched case-sensitively, and the snapchat scheme in any case.
		if (url.startsWith("tel:")) {
			activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse(url)));
			preventLoad = true;
		} else if (url.startsWith("mailto:")) {
			preventLoad = true;

			MailTo mTo = MailTo.parse(url);
			String to = mTo.getTo();
			String subject = mTo.getSubject();
			String body = mTo.getBody();
			String cc = mTo.getCc();

			Intent intent = new Intent(Intent.ACTION_SEND);
			intent.putExtra(Intent.EXTRA_EMAIL, new String[]{to});
			intent.putExtra(Intent.EXTRA_TEXT, body);
			intent.putExtra(Intent.EXTRA_SUBJECT, subject);
			intent.putExtra(Intent.EXTRA_CC, cc);
			intent.setType("message/rfc822");
			activity.startActivity(intent);
			// After the message is handed to a mail app, the current page is reloaded.
			view.reload();
		} else if (AppHelper.hasText(url) && url.toLowerCase().startsWith("snapchat://")) {
			preventLoad = true;
		} else if (!(url.startsWith("http://") || url.startsWith("https://"))) {
			preventLoad = true;
		}
		return preventLoad;
	}
}
