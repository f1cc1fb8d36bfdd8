/*
 * Lists each distinct presentation day once, narrowed by the schedule codes passed in the intent
 * bundle, and opens a presentation search for the tapped day. filterItems walks the repository's
 * distinct-date presentations and drops those excluded by schedule code or private build code. It
 * records each new day in two parallel lists: displayDates for the shown text and dates for the
 * value sent on a click. onDataLoaded then binds the displayed strings into a single-title
 * recycler adapter.
 */
package com.velnevio.mydefaultpname.presentations;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.dravoria.ActionBarFactory;
import app.navigation.Navigation;
import app.util.AppHelper;

import com.velnevio.eventsatfmi.R;
import com.velnevio.mydefaultpname.banners.BannerViewBinder;
import com.velnevio.mydefaultpname.base.BaseRecyclerActivity;
import com.velnevio.mydefaultpname.recycler.AdapterBuilder;
import com.velnevio.mydefaultpname.recycler.RecyclerRowAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class PresentationBrowseByDateActivity extends BaseRecyclerActivity<String> {

	private RecyclerRowAdapter adapter5 = null;


	/**
	 * Holds the shown day strings; it is what filterItems returns and also serves as its duplicate
	 * check.
	 */
	private ArrayList displayDates = new ArrayList<>();
	/**
	 * Raw date for each entry of displayDates at the same index, read by onItemClick using the row
	 * position.
	 */
	private volatile ArrayList dates = new ArrayList<>();

	/**
	 * Code lists separated by "@@@"; a null or empty value means no restriction.
	 */
	private String scheduleCodeApp = null;
	private String scheduleCode2 = null;


	private PresentationLoader presentationRepository = null;

	@Override
	public void onDataLoaded(List items) {

		binders.CellStyle cellStyle = new binders.CellStyle();

		AdapterBuilder builder = new AdapterBuilder();

		builder.setItems(items);
		builder.setTitleBinder(cellStyle);
		builder.setLayoutRes(R.layout.recycler_title_row);
		builder.setItemClickListener(this);
		adapter5 = builder.build(this);
		getRecyclerView()
		.setAdapter(adapter5);
	}

	/**
	 * Sets up the views associated with this activity.
	 */
	@Override
	protected void setupViews() {
		// nav text and such
		menuHelper = ActionBarFactory
				.create(16, getConference());
		menuHelper.setTitle(getConfigInfo().getLabelSearchByDay());

		// banner
		BannerViewBinder binder = new BannerViewBinder(getAppInfo(),
				getBannerView(), analytics, getTileHelper());
		setBannerView(binder.resolveBanner("Presentations"));
		
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);


		presentationRepository = new PresentationLoader(getApplicationContext(),
				getConference());

		// read the schedule codes if a bundle was passed
		Bundle b = getIntent().getBundleExtra("bundle");
		// The intent must carry the "bundle" extra; getBundleExtra returns null otherwise, and
		// isEmpty would then throw.
		if (!b.isEmpty()) {
			// The codes are read from the bundle that was checked.
			scheduleCodeApp = b.getString
					("scheduleCodeApp");
			scheduleCode2 = b.getString
					("scheduleCode2");
		}

		// set the adapter
		setAdapter(new LinearLayoutManager(this));
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Bundle results = new Bundle();
		results.putString("date", (String) dates
				.get(position));

		// Codes are forwarded only when present, so the search applies the same narrowing as this
		// list.
		if (AppHelper.hasText(scheduleCode2)) {
			results.putString("scheduleCode2", scheduleCode2);
		}

		if (AppHelper.hasText(scheduleCodeApp)) {
			results.putString("scheduleCodeApp", scheduleCodeApp);
		}

		// Set the type of bundle
		results.putInt("searchOption", 10);

		Navigation.openPresentationSearchBundle(this, results);
	}

	@Override
	public List filterItems(CharSequence s) {
		List<String> scheduleCodeAppList = Collections.emptyList();
		if (AppHelper.hasText(scheduleCodeApp)) {
			// For example, "A@@@B" becomes [A, B], and a presentation with code C is then skipped.
			scheduleCodeAppList = Arrays.asList(scheduleCodeApp.split("@@@"));
		}
		List<String> scheduleCode2List = Collections.emptyList();
		if (AppHelper.hasText(scheduleCode2)) {
			scheduleCode2List = Arrays.asList(scheduleCode2.split("@@@"));
		}

		// go through the presentations and collect their dates
		Iterator<Presentation> presentations = 
				((Iterable<Presentation>) presentationRepository
				.getDistinctDates())
				.iterator();
		
		// Checks run in order (schedule code 2, private build code, then app schedule code), and
		// the first one that fails skips the presentation.
		while (presentations.hasNext()) {
			Presentation p = presentations.next();
			// skip those not matching scheduleCode2.
			if (scheduleCode2List
					.size() > 0
					&& !scheduleCode2List
					.contains(
							p.getScheduleCode2())) {
				continue;
			}


			// skip private build codes
			if (Arrays.asList(getConfigInfo()
					.getPrivateBuildCode())
					.contains(
							p.getScheduleCodeApp())) {
				Log.d("PresBBDate", 
						"Caught "
								+ p.getTitle());
				continue;
			}

			if (scheduleCodeAppList
					.size() > 0
					&& !scheduleCodeAppList
					.contains(
							p.getScheduleCodeApp())) {
				continue;
			}
			
			// if the displayDates contains the displayDate continue.
			if (displayDates
					.contains(p.getDisplayDate())) {
				continue;
			}

			// add the date to the respective lists
			displayDates
			.add(p.getDisplayDate());
			dates.add(p.getDate());
		}
		// dates is not returned but grows in step with displayDates, keeping click positions
		// aligned.
		return displayDates;
	}


	@Override
	public boolean isBookmarkEnabled() {
		return false;
	}

	@Override
	public boolean isSearchEnabled() {
		return false;
	}
}
