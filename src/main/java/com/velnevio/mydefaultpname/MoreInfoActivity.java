/*
 * Shows the "more info" elements configured for the menu id in the intent's "MENUID" extra,
 * colored from that entry's configuration and searchable. filterItems wraps each matching element
 * in a MoreInfoItem and records the raw elements in shownElements. showResults binds the wrappers
 * and points elements at shownElements so click positions line up. A click toggles an HTML item
 * open or closed, opens a link or PDF in WebviewActivity, or hands an action to
 * HomeWidgetClickProvider.
 */
package com.velnevio.mydefaultpname;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import app.util.SharedHelpers;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import app.dravoria.ActionBarFactory;
import app.util.AppHelper;
import com.velnevio.eventsatfmi.R;
import com.velnevio.mydefaultpname.base.BaseSearchActivity;
import com.velnevio.mydefaultpname.banners.BannerViewBinder;
import com.velnevio.mydefaultpname.config.MoreInfo;
import com.velnevio.mydefaultpname.config.MoreInfoData;
import com.velnevio.mydefaultpname.config.MoreInfoElement;
import com.velnevio.mydefaultpname.reporting.ReportingClient;
import com.velnevio.mydefaultpname.tiles.HomeWidgetClickProvider;
import com.velnevio.mydefaultpname.tiles.ItemTracker;
import com.velnevio.mydefaultpname.tiles.TileActionDispatcher;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the configured "more info" elements for a menu entry.
 */
public class MoreInfoActivity extends BaseSearchActivity {
    ArrayList elements = null;    
	ArrayList adapterItems = null;
	private ArrayList shownElements = null;
	private MoreInfo moreInfo = null;
	private MoreInfoData infoData = null;
	private MoreInfoAdapter adapter = null;
	private String title = "";
	private int menuId;
	private int backgroundColor;
	private int foregroundColor;
	private int bucketForegroundColor;
	private int bucketBackgroundColor;
	private int bucketDividerColor;

	 @Override
	 public final void showResults(List results) {
		 adapterItems = (ArrayList<Object>) results;
		 // Until the first filter runs, elements keeps the full list set in onCreate.
		 if (shownElements != null)
			 elements = shownElements;
		 // A new adapter is made for every result set, carrying the configured colors.
		 adapter = new MoreInfoAdapter(MoreInfoActivity.this, adapterItems, foregroundColor, backgroundColor, bucketBackgroundColor, bucketForegroundColor);
		 this.setListAdapter(adapter);		
	 }

	@Override
	protected final void setupViews() {
		 this.menuHelper = ActionBarFactory.create(25, getConference());
		BannerViewBinder bvb = new BannerViewBinder(this.getAppInfo(),
				this.getBannerView(), this.analytics, this.getTileHelper());

		this.setBannerView(bvb.resolveBanner("More Info"));
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent i = getIntent();
		try {
			// A missing extra gives 0.
			this.menuId = i.getIntExtra("MENUID", 0);
		} catch (Exception e){
			this.menuId = -1;
		}
		
		this.moreInfo = getConfigInfo().getMoreInfo();
		// Without configuration for this id, the screen stays open after the toast with infoData
		// null. filterItems then returns an empty list and the toolbar title stays "".
		if (this.moreInfo == null || this.moreInfo.getInfoForId(menuId) == null) {
			AppHelper.showToast(this,
					this.getString(R.string.data_load_error));
			return;
		}
		
		// The assignment inside the argument stores infoData, which the following lines read.
		this.backgroundColor = SharedHelpers.parseHexColor(Color.BLACK,
				(this.infoData = moreInfo.getInfoForId(menuId))
						.getBackGroundColor());
		this.foregroundColor = SharedHelpers.parseHexColor(Color.WHITE,
				infoData.getForegroundColor());
		this.bucketBackgroundColor = SharedHelpers.parseHexColor(Color.WHITE,
				infoData.getBucketBackgroundColor());
		this.bucketForegroundColor = SharedHelpers.parseHexColor(Color.BLACK,
				infoData.getBucketForegroundColor());
		this.bucketDividerColor = SharedHelpers.parseHexColor(Color.BLACK,
				infoData.getBucketDividerColor());
		this.title = infoData.getTitle();
		getSearchHolder().setBackgroundColor(this.backgroundColor);
		// Index 0 of getCompoundDrawables is the left drawable, and it is tinted to match the
		// search text.
		getSearchBox()
				.getCompoundDrawables()[0].setTint(this.foregroundColor);
		getSearchBox().setTextColor(this.foregroundColor);
		
		this.applySearchHolderPadding();
		
		
		RelativeLayout sl = (RelativeLayout) this
				.findViewById(R.id.default_search_layout);
		sl.setBackgroundColor(this.bucketBackgroundColor);

		// The list fills its parent in both directions.
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		getListView().setLayoutParams(lp);

		Drawable d = getDrawable(R.drawable.vertical_divider);


		if (d != null)
			d.setColorFilter(this.bucketDividerColor, PorterDuff.Mode.OVERLAY);

		getListView().setDivider(d);
		// The divider height is given in pixels.
		getListView().setDividerHeight(3);
		// elements starts as the entry's full list, so clicks made before any filtering still
		// index correctly.
		elements = infoData.getElements();
	}

	@Override
	public final void onItemClick(AdapterView l, View v, int position, long id) {
		// The position indexes elements, which holds the elements currently shown in the list.
		MoreInfoElement element = (MoreInfoElement) this.elements.get(position);
		switch (element.getInfoElementType()) {
		// Flips the adapter item's expanded flag and redraws the list; the element itself is
		// unchanged.
		case HTML:
			((MoreInfoItem) this.adapter.items.get(position)).expanded = !((MoreInfoItem) this.adapter.items.get(position)).expanded;
			
			this.adapter.notifyDataSetChanged();
			break;
		// Links and PDFs both open the element's text as a url in WebviewActivity.
		case Link:
		case PDF:
			Intent url = WebviewActivity.createIntent(this,
					element.getText(), true, false);
			startActivity(url);
			break;
		case Action:
			// A fresh provider, with reporting for the current event, is built for each click.
			new HomeWidgetClickProvider(this,
					new TileActionDispatcher(getConference()),
					EventScribeApplication.getAccountDetails(),
					new ItemTracker(new ReportingClient(this.getApplicationContext(), 0),
							this.getConference().getEventId()), this.getConfigInfo())
					.handleWidgetClick(element);
			break;
		// Other element types ignore the click.
		default:
			break;
		}
		
	}

	
	@Override
	public final boolean hasSearch(){
		return true;
	}
	
	@Override
	public final boolean hasBookmarkFilter() {
		return false;
	}

	@Override
	public final boolean hasSessionInfoBar() {
		return false;
	}

	@Override
	public final List filterItems(CharSequence query) {
		List<Object> out = new ArrayList<Object>();
		ArrayList<MoreInfoElement> found = new ArrayList<MoreInfoElement>();
		// Returns an empty list when onCreate found no configuration.
		if (this.moreInfo == null || this.infoData == null)
			return out;
		
		// A null query counts as "". out and found are filled in the same order, so position i in
		// one matches position i in the other.
		for (MoreInfoElement i : this.moreInfo.getAllElementsFiltered(query==null?"":query.toString(), this.menuId)) {
			out.add(new MoreInfoItem(i));
			found.add(i);
		}
		// Saved for showResults, which makes it the list that onItemClick reads.
		this.shownElements = found;
		return out;
	}
	
	@Override
		protected final String getToolbarTitle() {
			// Set from the configuration in onCreate; it is "" when none was found.
			return this.title;
		}
}
