package com.velnevio.mydefaultpname.booths;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velnevio.eventsatfmi.R;
import com.velnevio.mydefaultpname.conference.Conference;

import java.util.List;

import app.image.ImageLoaderManager;
import app.util.AppHelper;

/**
 * List of booths: each row shows the company name, the booth number (when booths are shown), the
 * logo (unless logos are hidden) and, when bookmarks are shown, the bookmark and visited toggles.
 * Subclasses give the toggles their click listeners.
 */
public class BoothListAdapter extends ArrayAdapter {

	public final ImageLoaderManager imageLoader;
	public final BoothDataManager boothDataManager;
	public final Conference conference;

	private final LayoutInflater inflater;
	private final int layout;
	/** 1 booth number order, 2 name order; booth numbers lead the row in booth number order. */
	private final int ordering;
	private final boolean showBookmarks;
	private final boolean showBooths;
	private final boolean hideLogos;

	public BoothListAdapter(Context context, int layout, List booths,
			BoothDataManager boothDataManager, int ordering, boolean showBookmarks,
			ImageLoaderManager imageLoader, boolean showBooths, boolean hideLogos,
			Conference conference) {
		super(context, layout, booths);
		this.inflater = LayoutInflater.from(context);
		this.layout = layout;
		this.boothDataManager = boothDataManager;
		this.ordering = ordering;
		this.showBookmarks = showBookmarks;
		this.imageLoader = imageLoader;
		this.showBooths = showBooths;
		this.hideLogos = hideLogos;
		this.conference = conference;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView != null ? convertView : inflater.inflate(layout, parent, false);
		BoothData booth = (BoothData) getItem(position);

		TextView name = (TextView) row.findViewById(R.id.booth_company_name);
		TextView number = (TextView) row.findViewById(R.id.booth_number);
		ImageView logo = (ImageView) row.findViewById(R.id.booth_logo);
		ImageView bookmark = (ImageView) row.findViewById(R.id.bookmarked);
		ImageView visited = (ImageView) row.findViewById(R.id.visited);

		name.setText(booth.getCompanyDisplayName(false));
		if (showBooths && AppHelper.hasText(booth.getCompanyBoothNumber())) {
			number.setVisibility(View.VISIBLE);
			number.setText(ordering == 1 ? booth.getCompanyBoothNumber()
					: "Booth " + booth.getCompanyBoothNumber());
		} else {
			number.setVisibility(View.GONE);
		}

		if (!hideLogos && booth.hasLogo()) {
			logo.setVisibility(View.VISIBLE);
			imageLoader.displayImage(logo, booth.getBitmapURL());
		} else {
			logo.setVisibility(View.GONE);
		}

		if (showBookmarks) {
			bookmark.setVisibility(View.VISIBLE);
			visited.setVisibility(View.VISIBLE);
			imageLoader.loadCachedImageInto(bookmark, AppHelper.isTrueValue(booth.getBookmarked())
					? "drawable://2131231002" : "drawable://2131231001");
			imageLoader.loadCachedImageInto(visited, AppHelper.isTrueValue(booth.getVisited())
					? "drawable://2131231422" : "drawable://2131231421");
			bookmark.setOnClickListener(makeBookmarkListener(booth));
			visited.setOnClickListener(makeVisitedListener(booth));
		} else {
			bookmark.setVisibility(View.GONE);
			visited.setVisibility(View.GONE);
		}
		return row;
	}

	/** The bookmark toggle of a row; none here. */
	protected View.OnClickListener makeBookmarkListener(BoothData booth) {
		return null;
	}

	/** The visited toggle of a row; none here. */
	protected View.OnClickListener makeVisitedListener(BoothData booth) {
		return null;
	}
}
