/*
 * Shows a list of MoreInfoItem rows, each a coloured title bar with an arrow and an optional
 * WebView body. Count, items and ids come from the items list, not the ArrayAdapter's own storage,
 * which the constructor leaves empty. getView reuses recycled rows through a MoreInfoViewHolder
 * kept in the row's tag and recolours the title. The element type decides whether the HTML body
 * and arrow can show, and an item's expanded flag decides whether an HTML body is open.
 */
package com.velnevio.mydefaultpname;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.ImageViewCompat;
import app.ui.MoreInfoViewHolder;
import com.velnevio.eventsatfmi.R;
import com.velnevio.mydefaultpname.base.BaseSearchActivity;
import com.velnevio.mydefaultpname.config.MoreInfoElement;

import java.util.ArrayList;

/**
 * Adapter used to display MoreInfoElements
 *
 */
public final class MoreInfoAdapter extends ArrayAdapter<Object> {

	/**
	 * List of items
	 */
	ArrayList<MoreInfoItem> items;
	/**
	 * Colours are Android colour ints that are applied directly to views and passed as hex strings
	 * to the HTML loader.
	 */
	private int contentBackgroundColor;
	private int linkColor;
	private int barColor;
	private int titleColor;

	/**
	 * Constructor
	 * 
	 * @param context
	 *            Context where the control is rendered
	 * @param moreInfoItems
	 *            List of MoreInfoElements
	 * @param myLinkColor
	 *            Color of links in HTML
	 * @param myContentBackgroundColor
	 *            Background color of HTML
	 * @param myBarColor
	 *            Color of colored bar in title of row
	 * @param myTitleColor
	 *            Color of the title text
	 */
	public MoreInfoAdapter(final BaseSearchActivity context,
			final ArrayList<MoreInfoItem> moreInfoItems,
			final int myLinkColor,
			final int myContentBackgroundColor, final int myBarColor, final int myTitleColor) {
		// Only the layout id is passed up, so the base adapter gets no list and getCount, getItem
		// and getItemId must stay overridden.
		super(context, R.layout.event_more_info_row);
		this.items = moreInfoItems;
		this.contentBackgroundColor = myContentBackgroundColor;
		this.linkColor = myLinkColor;
		this.barColor = myBarColor;
		this.titleColor = myTitleColor;

	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the position itself, so ids stay stable only while the list order doesn't
		// change.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View rowView = null;
		// A new row is inflated only when there is no view to recycle, and its child views are
		// looked up once and cached in the holder.
		if (convertView != null) {
			rowView = convertView;
		} else {
			final Context mContext = getContext();
			LayoutInflater inflater = (LayoutInflater) mContext
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			rowView = inflater.inflate(R.layout.event_more_info_row, parent,
					false);
		}

		MoreInfoViewHolder holder;
		if (convertView == null) {
			convertView = rowView;

			holder = new MoreInfoViewHolder();

			holder.webView = (WebView) rowView.findViewById(R.id.bodyWebview);
			holder.title = (TextView) rowView
					.findViewById(R.id.moreInfoTitle);
			holder.image = (ImageView) rowView
					.findViewById(R.id.arrow_iv);
			holder.container = (LinearLayout) rowView
					.findViewById(R.id.webViewContainer);
			holder.layout = (RelativeLayout) rowView
					.findViewById(R.id.moreInfoColoredBar);
			convertView.setTag(holder);
		} else {
			holder = (MoreInfoViewHolder) convertView.getTag();
		}

		// Get the specific item
		final MoreInfoElement info = items.get(position).info;

		// Set the title text and the color of the bar
		holder.layout.setBackgroundColor(this.barColor);
		holder.title.setTextColor(this.titleColor);
		holder.title.setText(info.getTitle());

		ImageViewCompat.setImageTintList(holder.image, ColorStateList
				.valueOf(this.titleColor));

		// With the WebView neither focusable nor clickable, taps reach the list row instead of the
		// embedded page.
		holder.webView.setFocusable(false);
		holder.webView.setClickable(false);

		// Process the different elements
		switch (info.getInfoElementType()) {
		// Link, PDF and Action rows show only the title; the body container and arrow are hidden.
		case Link:
			holder.container.setVisibility(View.GONE);
			holder.image.setVisibility(View.GONE);

			break;

		case PDF:
			holder.container.setVisibility(View.GONE);
			holder.image.setVisibility(View.GONE);
			break;

		case Action:
			holder.container.setVisibility(View.GONE);
			holder.image.setVisibility(View.GONE);
			break;

		case HTML:

			// An HTML row always shows its arrow, at 0 degrees when collapsed and rotated 90
			// degrees with the body visible when expanded.
			if (!items.get(position).expanded) {
				holder.container.setVisibility(View.GONE);
				holder.image.setRotation(0.0f);
			} else {
				holder.container.setVisibility(View.VISIBLE);
				holder.image.setRotation(90.0f);
			}

			holder.container.setBackgroundColor(contentBackgroundColor);
			// Integer.toHexString keeps the alpha byte, so opaque white (-1) is passed as
			// ffffffff.
			app.util.UiHelpers.loadHtmlWithColors(holder.webView, info.getText(),
							app.util.UiHelpers.webBodyFontSize(),
							Integer.toHexString(contentBackgroundColor),
							Integer.toHexString(linkColor));

			holder.image.setVisibility(View.VISIBLE);

			break;
		}
		return convertView;
	}
}
