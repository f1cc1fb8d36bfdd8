/*
 * Lists the info pages stored for the current client and event and opens each one according to its
 * type. Type "0" shows the page's HTML in AboutEventActivity and "1" opens the booth search in
 * sponsor mode. Type "2" treats the info as a link: a PDF is downloaded after a storage permission
 * request, and anything else is opened as a link. filterItems wraps each page in a PageEntry, and
 * showResults keeps that list in infoItems so a tapped position maps back to its page.
 */
package com.velnevio.mydefaultpname;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.velnevio.mydefaultpname.banners.BannerViewBinder;
import com.velnevio.mydefaultpname.base.BaseSearchActivity;
import com.velnevio.mydefaultpname.booths.BoothSearchActivity;
import com.velnevio.mydefaultpname.pages.PageData;

import java.util.ArrayList;
import java.util.List;

import app.dravoria.ActionBarFactory;
import app.session.SessionState;
import app.navigation.MessageException;
import app.navigation.Navigation;
import pagestore.PageLoader;
import app.scanner.StoragePermissionRequest;
import app.util.AppHelper;

public class EventInfoActivity extends BaseSearchActivity {

	PageLoader pageLoader = null;
	/**
	 * Set in showResults; onItemClick indexes it, so it has to be the same list the adapter shows.
	 */
	ArrayList infoItems = null;
	
	public static final int defaultType = 0;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		getConference();
		
		pageLoader = new PageLoader(this);
	}

	@Override
	protected final void setupViews() {		
		menuHelper = ActionBarFactory.create(16, getConference());
		menuHelper.setTitle("Event Info");
		
		setBannerView(new BannerViewBinder(getAppInfo(), getBannerView(), analytics, getTileHelper()).resolveBanner("More Info"));
		
	}
	
	@Override
    protected final String getToolbarTitle() {
        return new MessageException(getConfigInfo().getLabels()).getLabel(13);
    }
	
	@Override
	public final void onItemClick(AdapterView l, View v, int position, long id) {
		// Types other than "0", "1" and "2" do nothing when tapped.
		if (((PageEntry) infoItems.get(position)).page.getType().equals("0")) {
			Intent intent = new Intent(this, AboutEventActivity.class);
			intent.putExtra("about_event_html", ((PageEntry) infoItems.get(position)).page.getInfo());
			startActivity(intent);
		} else if (((PageEntry) infoItems.get(position)).page.getType().equals("2")) {
			String info = ((PageEntry) infoItems.get(position)).page.getInfo();
			if (AppHelper.isPdf(info)) {
				StoragePermissionRequest.create(this, new DownloadFileAction(this, info)).request();
			} else {
				Navigation.openLink(this, info);
			}
		} else if (((PageEntry) infoItems.get(position)).page.getType().equals("1")) {
			Intent intent = new Intent(this, BoothSearchActivity.class);
			intent.putExtra("isSponsors", true);
			startActivity(intent);
		}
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
	public final boolean hasSearch() {
		return false;
	}

	@Override
	public final void showResults(List filteredValues) {
		// The cast holds because filterItems returns an ArrayList.
		ArrayList values = (ArrayList) filteredValues;
		infoItems = values;
		
		RowAdapter adapter = new RowAdapter(this, values);
		
		setListAdapter(adapter);
	}

	@Override
	public final List filterItems(CharSequence filter) {		
		ArrayList items = new ArrayList();
		List pages = null;
		
		SessionState ci = new SessionState();
		// Pages are matched on the client id and event id of the cached account details.
		ci.putLabel("appClientID", EventScribeApplication.getAccountDetails().getAppClientID());
		ci.putLabel("appEventID", EventScribeApplication.getAccountDetails().getAppEventID());

		pages = pageLoader.findAll(ci);
		
		for (PageData p: (List<PageData>) pages) {
			items.add(new PageEntry(p));
		}
		
		return items;
	}

}
