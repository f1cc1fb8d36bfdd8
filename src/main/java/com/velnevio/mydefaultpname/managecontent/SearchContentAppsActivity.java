package com.velnevio.mydefaultpname.managecontent;

import android.app.AlertDialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.velnevio.eventsatfmi.R;
import app.dravoria.ActionBarConfig;
import app.session.SessionState;
import com.velnevio.mydefaultpname.apps.AppInfo;
import com.velnevio.mydefaultpname.base.BaseSearchActivity;
import bookmarks.AppDataStore;
import bookmarks.RowHelper;
import image.display.ImageCacheHelper;
import image.display.ImageConfig;
import image.display.ImageConfigBuilder;
import com.velnevio.mydefaultpname.listable.ListableAdapter;

import java.io.File;
import java.util.List;

/**
 * Lists the events the user has downloaded
 * Extends the BaseSearchActivity since it uses a ListView and will
 * filter items based on the downloaded events. The only thing activity-specific
 * to this activity is how the user can interact with the list view items and 
 * how these are different from the regular apps list view (i.e. there are options
 * to clear out the app data from the app database)
 *
 */
public class SearchContentAppsActivity extends BaseSearchActivity {
	
	/** Fields for the apps list **/
	List apps = null;
	ListableAdapter appsAdapter = null;
	private AppDataStore appsDataSource = null;
	ImageConfig appsTheme;
	private RowHelper appsSorter = new RowHelper();
	
	@Override
	protected void setupViews() {
		// Sets up the action bar with the content manager title instead of the default one.
		menuHelper = new ActionBarConfig(5, null);
		menuHelper.setTitle(getString(R.string.content_manager));
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Set the default image config for the app section
		ImageConfigBuilder builder = new ImageConfigBuilder();
	    builder.setCacheOnDisk(true);
	    builder.setCacheInMemory(true);
	    // The cache and options are reset before rounded corners are set, so only the settings
	    // after the reset apply to the icons.
	    builder.resetCache();
	    builder.reset();
	    builder.setRoundedCorners();
	    appsTheme = builder.build();
		
	    appsDataSource = new AppDataStore(getApplicationContext());
	}
	
	@Override
	public boolean hasSessionInfoBar() {
		return false;
	}
	
	@Override
	public boolean hasSearch() {
		return false;
	}

	@Override
	public boolean hasBookmarkFilter() {
		return false;
	}
	
	@Override
	public void onItemClick(AdapterView<?> l, View v, int position, long id) {
		// The clicked row is assumed to be an AppInfo; the adapter holds the apps from
		// filterItems.
		AppInfo app = (AppInfo) appsAdapter.getItem(position);

		// The order of these options matches the indexes 0, 1 and 2 that AppActionsListener
		// checks.
		CharSequence favorites[] = new CharSequence[] {getString(R.string.delete_full_account),
				getString(R.string.delete_large_files),
				getString(R.string.browse_content_to_delete)};
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(app.getEventName());
		
		// Set the app icon to the event cover
		File file = ImageCacheHelper.getValidCachedFile(app.getEventAlbumCover());
		// The event cover is used as the icon only if a cached file exists; otherwise the dialog
		// has no icon.
		if (file != null) {
			String path = file.getAbsolutePath();
			Drawable d = Drawable.createFromPath(path);
			builder.setIcon(d);
		}
		builder.setItems(favorites, new AppActionsListener(this, app));
		builder.show();
	}

	/** Methods that actually are different between activities that subclass this **/
	
	/**
	 * Queries the apps to show in this activity.
	 * 
	 * @param constraints
	 * @return a list of apps
	 */
	@Override
	public List filterItems(CharSequence constraints) {
		// Get a list of all the apps
		SessionState state = new SessionState();
		// Only apps the user is logged into are listed, in stored order.
		state.addFlag("loggedIn");
		state.addItem("ordering");
		apps = appsDataSource.query(state);
		
		return apps;
	}

	/**
	 * Sets the apps in the ListView
	 * 
	 * @param items
	 */
	@Override
	public void showResults(List items)  {
		// Make sure the ListableAdapter is in its place
		appsAdapter = new ListableAdapter(this, R.layout.listable_container_row, items, appsSorter, analytics, appsTheme);
		setListAdapter(appsAdapter);
	}
}
