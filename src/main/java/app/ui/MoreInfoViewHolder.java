/*
 * Plain holder with public fields for one info row's title, two layouts, image and web view. It
 * has no behavior, so whoever fills it decides which fields are set.
 */
package app.ui;

import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class MoreInfoViewHolder {
	public TextView title;
	public RelativeLayout layout;
	public LinearLayout container;
	public ImageView image;
	public WebView webView;
}
