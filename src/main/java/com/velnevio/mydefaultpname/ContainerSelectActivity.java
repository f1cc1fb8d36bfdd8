/*
 * Builds its list from the containers string of containerInfo, which is a ;-separated run of
 * id,title pairs. The ids and titles go into two parallel lists, so a tapped row's position picks
 * the matching id. Each filterItems call clears and rebuilds both lists and returns the titles
 * list itself for display.
 */
package com.velnevio.mydefaultpname;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.velnevio.eventsatfmi.R;
import com.velnevio.mydefaultpname.banners.BannerViewBinder;
import com.velnevio.mydefaultpname.base.BaseSearchActivity;
import com.velnevio.mydefaultpname.container.ContainerInfo;
import com.velnevio.mydefaultpname.container.ContainerInfoDao;

import java.util.ArrayList;
import java.util.List;

import app.dravoria.ActionBarConfig;
import app.session.SessionState;
import app.navigation.Navigation;
import app.util.AppHelper;

/**
 * Screen listing container titles parsed from the stored container's containers string. A row
 * saves its container's id as the loaded event and opens ContainerLoadActivity.
 */
public class ContainerSelectActivity extends BaseSearchActivity {

	ContainerInfo containerInfo = null;
	/**
	 * Parallel to containerTitles: index i of each comes from the same pair.
	 */
	ArrayList containerIds = new ArrayList();
	ArrayList containerTitles = new ArrayList();
	
	@Override
	protected final void setupViews() {
		menuHelper = new ActionBarConfig(0, getConference());
		
		setBannerView(new BannerViewBinder(EventScribeApplication.getContainerInfo(), analytics).resolveBanner("Event"));
	}
	
	@Override
	protected final int getSearchLayoutResId() {
		return R.layout.container_select;
	}
	
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		ContainerInfoDao containerLoader = new ContainerInfoDao(this);
		// No labels are set on the query, so the first stored container is taken.
		containerInfo = (ContainerInfo) containerLoader.findFirst(new SessionState());
				
		//Do the base class's onCreate after getting our containerInfo
		super.onCreate(savedInstanceState);
	}

	@Override
	public final void onItemClick(AdapterView l, View v, int position, long id) {
		// The picked container's id becomes the loaded event that ContainerLoadActivity reads.
		AppHelper.saveStringPref("loadedEventID", (String) containerIds.get(position));
		Intent intent = new Intent(this, ContainerLoadActivity.class);
		startActivity(intent);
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
		// Each title string becomes one row in the list_content text view.
		ArrayAdapter listAdapter = new ArrayAdapter(this, R.layout.container_select_row, R.id.list_content, filteredValues);
		//We really should have the right ListAdapter then, so set it
		setListAdapter(listAdapter);
	}

	@Override
	public final List filterItems(CharSequence filter) {


		List filteredValues = null;

		// Example: "a,One;b,Two" gives containerIds [a, b] and containerTitles [One, Two]; each
		// entry must contain a comma, or range[1] throws ArrayIndexOutOfBoundsException, and any
		// text after a second comma is dropped.
		String containers = containerInfo.getContainers();
		// Both lists are cleared first, so repeated calls don't append duplicates and positions
		// stay aligned with the rows.
		containerIds.clear();
		containerTitles.clear();

		for (String container : containers.split(";")) {
			String[] range = container.split(",");
			containerIds.add(range[0]);
			containerTitles.add(range[1]);
		}

		// The containerTitles field itself is returned, so the rows shown line up index for index
		// with containerIds, which onItemClick reads.
		filteredValues = containerTitles;

		return filteredValues;

	}
	
	public void gotoSettings(View v) {
		Navigation.openSettings(this, 1);
	}
}
