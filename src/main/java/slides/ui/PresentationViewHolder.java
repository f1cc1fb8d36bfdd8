package slides.ui;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Stored as the row's tag so that recycled presentation rows skip findViewById.
 */
final class PresentationViewHolder {
	public final TextView contentView;
	public final ImageView iconView;
	public final ImageView bookmarkView;
	public final TextView subheadView;
	public final ImageView continuableView;
	public final ImageView hasAudioView;

	PresentationViewHolder(TextView contentView, ImageView iconView, ImageView bookmarkView,
			TextView subheadView, ImageView continuableView, ImageView hasAudioView) {
		this.contentView = contentView;
		this.iconView = iconView;
		this.bookmarkView = bookmarkView;
		this.subheadView = subheadView;
		this.continuableView = continuableView;
		this.hasAudioView = hasAudioView;
	}
}
