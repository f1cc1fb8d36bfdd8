package com.velnevio.mydefaultpname;

import android.webkit.JavascriptInterface;

/**
 * Object the login web page reaches as "Android": when the page reports the signed-in account's
 * id, the login task runs on the UI thread with it.
 */
final class JavaScriptBridge {
	final WebviewActivity activity;

	JavaScriptBridge(WebviewActivity activity) {
		this.activity = activity;
	}

	@JavascriptInterface
	public void processLogin(String aid) {
		activity.runOnUiThread(new ActionRunnable(0, this, aid));
	}
}
