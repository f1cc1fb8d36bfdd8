/*
 * Lists the sponsor booths of the current event and opens a booth's website when its row is
 * tapped. The base search activity drives the flow. onCreate prepares labels and the booth
 * manager, filterItems queries sponsors into the items field, and showResults wraps that field in
 * a BoothListAdapter. Search, the session info bar and the bookmark filter are all turned off.
 */
package com.velnevio.mydefaultpname.booths.sponsors;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.velnevio.eventsatfmi.R;
import com.velnevio.mydefaultpname.banners.BannerViewBinder;
import com.velnevio.mydefaultpname.base.BaseSearchActivity;
import com.velnevio.mydefaultpname.booths.BoothData;
import com.velnevio.mydefaultpname.booths.BoothDataManager;

import app.launcher.ActivityLauncher;

import app.dravoria.ActionBarFactory;

import app.listing.BoothListAdapter;

import app.navigation.MessageException;

import app.navigation.Navigation;

import app.rows.BoothRowBinder;

import app.session.SessionState;

import app.util.AppHelper;

import image.display.ImageConfig;

import java.util.List;

public class BoothSponsorSearchActivity extends BaseSearchActivity {

	private BoothListAdapter adapter = null;
	private List<BoothData> items = null;
	private BoothDataManager boothManager = null;
	private MessageException labels;
	/**
	 * The two true flags are passed to ActivityLauncher.createImageConfig, and the resulting
	 * config is given to every adapter built in showResults.
	 */
	private ImageConfig listOptions = ActivityLauncher.createImageConfig(true, true);
	
	@Override
	public final void onCreate(Bundle savedInstanceState) {
        // labels is built before super.onCreate, so it is already set when any creation steps of
        // the base class run.
        labels = new MessageException(getConfigInfo().getLabels());
		super.onCreate(savedInstanceState);
		boothManager = new BoothDataManager(getApplicationContext());
	}

	@Override
	protected final int getSearchLayoutResId() {
		return R.layout.sponsor_search;
	}
	
	@Override
	public final void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		// This depends on showResults having built adapter first.
		BoothData item = (BoothData) adapter.getItem(position);
		
		// A booth with a null or empty website ignores the tap.
		if (item.getCompanyWebsite() != null && !item.getCompanyWebsite().equals("")) {
			Navigation.openLink(this, item.getCompanyWebsite());			
		}
		
	}

	@Override
	public final List<BoothData> filterItems(CharSequence filterString) {
		// filterString is not used, so every call runs the same sponsor query.
		SessionState filters = new SessionState();
		// Only booths of this event that have isSponsor set to "1" are returned.
		filters.putLabel("appEventID", getConference().getEventId());
		filters.putLabel("isSponsor", "1");
		// This SQL expression reads sponsorLevel as a number, so a level of "10" counts as larger
		// than "9" rather than smaller, as it would in text comparison.
		filters.setPageToken("CAST(sponsorLevel AS REAL)");
		items = boothManager.query(filters); 
		return items;
	}

	@Override
	public final void showResults(List arg0) {
		int showLogos = 0;
		
		if(getConference().getConfig().hideExLogos()) {
			// Flag handed to the row binder when exhibitor logos are hidden.
			showLogos = 67108864;
		}
		
		adapter = new BoothListAdapter(
				this, 
				items,
				new BoothRowBinder(showLogos, getConference()),
				analytics, 
				listOptions);
		setListAdapter(adapter);
		
	}

	@Override
	public final boolean hasSearch() {
		return false;
	}

	@Override
	public final boolean hasSessionInfoBar() {
		return false;
	}
	
	@Override
	public final boolean hasBookmarkFilter() {
		return false;
	}

	@Override
	protected final void setupViews() {
		menuHelper = ActionBarFactory.create(16, getConference());
		// The title uses label 45 when it has text, otherwise the sponsors string resource.
		menuHelper.setTitle(AppHelper.defaultIfEmpty(labels.getLabel(45), getString(R.string.sponsors)));		

		BannerViewBinder bannerView = new BannerViewBinder(getAppInfo(), getBannerView(), analytics, getTileHelper());
		// The banner shown is the one the binder resolves under the "Default" key.
		setBannerView(bannerView.resolveBanner("Default"));
	}
	
}
