/*
 * Plain holder for a row's title, subtitle, icon, bookmark and detail views.
 */
package slides.ui;

import android.widget.ImageView;
import android.widget.TextView;

final class RowViewHolder {
	public TextView titleView;
	public TextView subtitleView;
	public ImageView iconView;
	public ImageView bookmarkView;
	public TextView detailView;
}
