/*
 * Lists the distinct event bucket names stored in AppInfo rows, plus a fixed "Other Events" entry,
 * with search, bookmark filter and info bar turned off. filterItems queries the data store,
 * showResults wraps the list in an ArrayAdapter, and onItemClick reads the tapped name back from
 * that adapter. It then opens ContainerSearchActivity with the name as "bucketExtra".
 */
package com.velnevio.mydefaultpname;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import app.navigation.Navigation;
import app.session.SessionState;
import bookmarks.AppDataStore;
import com.velnevio.mydefaultpname.apps.AppInfo;
import com.velnevio.mydefaultpname.banners.BannerViewBinder;
import com.velnevio.mydefaultpname.base.BaseSearchActivity;
import com.velnevio.mydefaultpname.container.ContainerInfoDao;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class BucketListActivity extends BaseSearchActivity {

	public static final int DEFAULT_SELECTION = 0;
	private AppDataStore dataStore = null;
	ArrayAdapter adapter = null;
	
	@Override
	public void onCreate( Bundle savedinstancestate )
	{
		// This runs before super.onCreate, and onResume repeats it, so the reset happens each time
		// the screen is created or shown.
		resetEventState();
		ContainerInfoDao cdao = new ContainerInfoDao(getApplicationContext());
		try {
			// A SQLException here triggers refreshOnUi instead of ending creation.
			cdao.loadFirst();
		} catch (SQLException e) {
			refreshOnUi();
		}
		super.onCreate(savedinstancestate);
		
		// filterItems queries this store, which is null until this line runs.
		dataStore = new AppDataStore(getApplicationContext());
		
		findViewById(com.velnevio.eventsatfmi.R.id.manage_content).setOnClickListener(
				new BucketListSearchClickListener(this));
		findViewById(com.velnevio.eventsatfmi.R.id.settings).setOnClickListener(
				new BucketListSettingsClickListener(this));
	}
	
	@Override
	protected void setupViews()
	{
		setBannerView( new BannerViewBinder(EventScribeApplication.getContainerInfo(),
											analytics).resolveBanner("Event"));	
	}

	@Override
	protected int getSearchLayoutResId()
	{
		return com.velnevio.eventsatfmi.R.layout.container_search;
	}

	
	/*****************
	 * Displays a list of the meeting bucket names
	 *****************/
	@Override
	public void showResults( List results )
	{
		adapter = new ArrayAdapter(this, com.velnevio.eventsatfmi.R.layout.bucket_row, com.velnevio.eventsatfmi.R.id.list_content, results);
		setListAdapter( adapter );
	}
	
	/*****************
	 * Creates the next activity intent for the selected bucket.
	 *****************/
	@Override
	public void onItemClick( AdapterView<?> parent, View view, int position, long id )
	{
		Intent bucketMeetingsIntent = new Intent( this, ContainerSearchActivity.class );
		// The cast holds because filterItems returns only bucket name Strings; the adapter exists
		// only after showResults has run.
		bucketMeetingsIntent.putExtra("bucketExtra", (String) adapter.getItem(position));
		startActivity( bucketMeetingsIntent );
	}


	@Override
	protected void onResume()
	{
		resetEventState();
		super.onResume();
	}
	
	/*****************
	 * Queries the AppInfo table for the distinct event buckets
	 *****************/
	@Override
	public List filterItems( CharSequence search_str )
	{
		SessionState session = new SessionState();
		// LinkedHashSet keeps first-seen order and drops duplicates: stored buckets A, B, A give
		// A, B, Other Events.
		Set<String> buckets = new LinkedHashSet<>();
		session.putCode("eventBucket", "");
		session.addExtras("eventBucket");
		session.addItem("eventBucket");
		session.markFinished();
		for (AppInfo appInfo : (List<AppInfo>) dataStore.query(session)) {
			buckets.add(appInfo.getEventBucket());
		}
		
		// Added after the stored names, so it comes last; if a stored bucket already has this
		// name, it stays in its earlier place and is not repeated.
		buckets.add("Other Events");

		return new ArrayList<>(buckets);
	}

	@Override
	public boolean hasSearch() {
		return false;
	}


	public void gotoSettings(View v) {
		Navigation.openSettings(this,1);
	}

	@Override
	public boolean hasBookmarkFilter() {
		return false;
	}

	@Override
	public boolean hasSessionInfoBar() {
		return false;
	}

}
