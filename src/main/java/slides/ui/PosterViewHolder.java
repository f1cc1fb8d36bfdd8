/*
 * Holds the views of one poster-presenter row. PresenterAdapter finds them once, when it inflates
 * the row, and stores the holder as the row's tag, so recycled rows reuse them without another
 * findViewById.
 */
package slides.ui;

import android.widget.ImageView;
import android.widget.TextView;

final class PosterViewHolder {
	public TextView titleView;
	public ImageView iconView;
	public TextView subheadView;
	public TextView timestampView;
	public TextView fileSizeView;
	public ImageView bookmarkView;
	public TextView continuableView;

	public PosterViewHolder(TextView titleView, ImageView iconView, ImageView bookmarkView, TextView subheadView, TextView subtitleView, TextView fileSizeView, TextView timestampView, TextView continueView) {
		this.titleView = titleView;
		this.iconView = iconView;
		this.bookmarkView = bookmarkView;
		this.subheadView = subheadView;
		this.fileSizeView = fileSizeView;
		this.timestampView = timestampView;
		this.continuableView = continueView;
	}
}
