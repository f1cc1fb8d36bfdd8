/*
 * List adapter that draws each Presenter as a row with a title, icon, bookmark, timestamp, file
 * size, subhead and continuable marker. getView builds or reuses a PosterViewHolder and then binds
 * every field on each call, so a recycled row keeps nothing from its previous item. Bookmark
 * clicks go to a BookmarkClickListener that reuses this adapter's imageLoader, and icons load
 * through the same loader with the callback display config.
 */
package slides.ui;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.image.ImageLoaderManager;
import app.image.ProgressImageListener;
import app.model.Presenter;
import com.velnevio.eventsatfmi.R;
import image.display.ImageCacheRegistry;
import image.display.ImageConfig;
import image.display.ImageConfigBuilder;

import java.util.List;

public final class PresenterAdapter extends ArrayAdapter {

	static {
		ImageConfigBuilder builder = new ImageConfigBuilder();
		builder.setCacheOnDisk(true);
		builder.setCacheInMemory(true);
		builder.setScaleType(ImageScaleType.EXACTLY);
		builder.setBitmapConfig(Bitmap.Config.RGB_565);
		builder.build();
	}

	/**
	 * Backing list; getCount, getItem and getView read it instead of ArrayAdapter's own storage,
	 * which the constructor leaves empty.
	 */
	List items;
	protected ImageConfig callback = null;
	LayoutInflater inflater;
	/**
	 * Loader taken from ImageCacheRegistry; BookmarkClickListener also reads it through this
	 * field.
	 */
	ImageLoaderManager imageLoader = null;
	int layoutId;
	private boolean showBookmarks = true;
	int maxLength;

	public PresenterAdapter(Context context, List items, ImageConfig callback) {
		super(context, R.layout.poster_presenter_row);
		this.items = items;
		inflater = (LayoutInflater) context.getSystemService("layout_inflater");
		layoutId = R.layout.poster_presenter_row;
		imageLoader = ImageCacheRegistry.getOrCreate(0);
		// 101 is the length argument passed to getTitle, hasSubhead and getSubhead.
		maxLength = 101;
		this.callback = callback;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		Presenter item = (Presenter) items.get(position);
		ImageView icon;
		TextView title;
		ImageView bookmark;
		TextView subhead;
		TextView timestamp;
		TextView filesize;
		TextView continuable;
		// A new row is inflated without attaching it to parent, because the AdapterView adds it
		// itself, and its views are cached in a PosterViewHolder tag.
		if (convertView == null) {
			convertView = inflater.inflate(layoutId, parent, false);
			icon = (ImageView) convertView.findViewById(R.id.row_icon_iv);
			title = (TextView) convertView.findViewById(R.id.row_title_tv);
			bookmark = (ImageView) convertView.findViewById(R.id.row_bookmarked_iv);
			subhead = (TextView) convertView.findViewById(R.id.row_subhead_tv);
			TextView secondSubhead = (TextView) convertView.findViewById(R.id.row_second_subhead_tv);
			filesize = (TextView) convertView.findViewById(R.id.row_filesize_tv);
			timestamp = (TextView) convertView.findViewById(R.id.row_timestamp_tv);
			continuable = (TextView) convertView.findViewById(R.id.continuable);
			PosterViewHolder holder = new PosterViewHolder(title, icon,
					bookmark, subhead, secondSubhead, filesize, timestamp, continuable);
			convertView.setTag(holder);
		} else {
			PosterViewHolder holder = (PosterViewHolder) convertView.getTag();
			icon = holder.iconView;
			title = holder.titleView;
			bookmark = holder.bookmarkView;
			subhead = holder.subheadView;
			timestamp = holder.timestampView;
			filesize = holder.fileSizeView;
			continuable = holder.continuableView;
		}
		String fTitle = item.getTitle(maxLength);
		// The title is parsed as HTML, so markup in it is rendered rather than shown as text.
		title.setText(Html.fromHtml(fTitle));

		if (item.hasBookmark()) {
			bookmark.setVisibility(View.VISIBLE);
			// A new listener on each bind ties the click to this position's presenter, not to the
			// one the recycled row last showed.
			bookmark.setOnClickListener(new BookmarkClickListener(this, item));
			// These two drawable URIs are the same ones BookmarkClickListener and
			// BookmarkToggleListener swap between.
			if (item.isBookmarked()) {
				imageLoader.displayImage(bookmark, "drawable://2131231002");
			} else {
				imageLoader.displayImage(bookmark, "drawable://2131231001");
			}
		} else {
			bookmark.setVisibility(View.INVISIBLE);
		}

		icon.setVisibility(item.getIconVisibility());
		// The icon is cleared and its earlier load is cancelled, so a recycled row does not show
		// or receive the previous item's image.
		icon.setImageBitmap(null);
		icon.setImageDrawable(null);
		imageLoader.cancelImageTask(icon);
		icon.setVisibility(View.INVISIBLE);
		if (item.hasIcon()) {
			this.imageLoader.displayImageWithOptionsAndListener(icon, new ProgressImageListener(), this.callback, item.getIconURL());
		}

		// Empty strings are passed instead of skipping the call, so the timestamp view is updated
		// on every bind.
		if (item.hasTimestamp()) {
			String timestampStr = item.getTimestamp();
			app.util.UiHelpers.setTextOrHide(timestamp, timestampStr, timestampStr, View.INVISIBLE);
		} else {
			app.util.UiHelpers.setTextOrHide(timestamp, "", "", View.INVISIBLE);
		}

		if (item.hasFilesize()) {
			String output = item.getFilesize();
			app.util.UiHelpers.setTextOrHide(filesize, output, output, View.INVISIBLE);
		} else {
			app.util.UiHelpers.setTextOrHide(filesize, "", "", View.INVISIBLE);
		}

		if (item.hasSubhead(maxLength)) {
			String subheadStr = item.getSubhead(maxLength);
			// 4 is the value of View.INVISIBLE, the same hiding visibility the other fields pass.
			app.util.UiHelpers.setTextOrHide(subhead, subheadStr, subheadStr, 4);
		} else {
			app.util.UiHelpers.setTextOrHide(subhead, "", "", 4);
		}

		// Continuable rows show the marker; the others remove it from layout with GONE.
		if (item.continuable()) {
			continuable.setVisibility(View.VISIBLE);
		} else if (continuable != null) {
			continuable.setVisibility(View.GONE);
		}

		return convertView;
	}

	public final Object getItem(int position) {
		return (Presenter) items.get(position);
	}

	public final int getViewTypeCount() {
		return 2;
	}

	/**
	 * A row is enabled only if its presenter reports isClickable.
	 */
	public final boolean isEnabled(int position) {
		if (showBookmarks) {
			Presenter item = (Presenter) items.get(position);
			return item.isClickable();
		} else {
			return false;
		}
	}

	public final int getCount() {
		return items.size();
	}


}
