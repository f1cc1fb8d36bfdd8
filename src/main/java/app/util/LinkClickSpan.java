package app.util;

import android.content.Context;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;

import app.navigation.Navigation;

/**
 * Link in styled text that opens its address through the app's own navigation instead of the
 * default browser hand-off of a plain URLSpan.
 */
public final class LinkClickSpan extends ClickableSpan {

	private final Context context;

	private final String url;

	public LinkClickSpan(Context context, URLSpan span) {
		this.context = context;
		this.url = span.getURL();
	}

	@Override
	public final void onClick(View widget) {
		Navigation.openUrl(context, url);
	}
}
