/*
 * Lists the event's presenters sorted by last name, with a section header and a side index entry
 * for each first letter. When the intent carries schedule codes, filterItems keeps only presenters
 * linked through the schedule to presentations with those codes; otherwise it takes all presenters
 * of the event. Bookmark mode and the text query narrow the result further. onDataLoaded builds
 * the adapter and sections and keeps the list, which onItemClick and getSideIndexItems read, so
 * neither works before data is loaded. A tap opens a presentation search for that presenter and
 * passes the schedule codes on.
 */
package com.velnevio.mydefaultpname.presenters.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.dravoria.ActionBarFactory;
import app.navigation.Navigation;
import app.session.SessionState;
import app.util.AppHelper;

import com.velnevio.eventsatfmi.R;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.account.BoostRoleChecker;
import com.velnevio.mydefaultpname.banners.BannerViewBinder;
import com.velnevio.mydefaultpname.base.BaseRecyclerActivity;
import com.velnevio.mydefaultpname.presenters.PresenterData;
import com.velnevio.mydefaultpname.presenters.PresenterDataStore;
import com.velnevio.mydefaultpname.presenters.PresenterFilter;
import com.velnevio.mydefaultpname.presenters.PresenterListAdapter;
import com.velnevio.mydefaultpname.recycler.AdapterBuilder;
import com.velnevio.mydefaultpname.recycler.RecyclerRowAdapter;

import app.launcher.ActivityLauncher;

import app.decoration.HeaderDecoration;
import app.listing.LeadSection;

import image.display.ImageConfig;

import java.util.ArrayList;
import java.util.List;

import app.access.AccessChecker;

public class PresenterSearchActivity extends
BaseRecyclerActivity<PresenterData> {

	/**
	 * Rebuilt on every data load from the provider's adapter builder.
	 */
	private RecyclerRowAdapter adapter6 = null;

	private PresenterDataStore presenterDb = null;
	private ImageConfig styleConfig = ActivityLauncher.createImageConfig(true, true);

	/**
	 * Optional schedule code filters from the intent; each may hold several codes joined by "@@@".
	 */
	private String scheduleCode2 = null;
	private String scheduleCode3 = null;
	private String scheduleCodeApp = null;
	/**
	 * Supplies the row adapter builder, set up with the config, boost permissions, image loader
	 * and image style.
	 */
	private PresenterListAdapter presenterListProvider = null;
	
	/**
	 * The last loaded list in display order; null until onDataLoaded runs.
	 */
	private List presenters = null;
	private HeaderDecoration headerDecoration = null;
	private BoostRoleChecker boostPermissions = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		presenterDb = new PresenterDataStore(getApplicationContext(), getConference());

		scheduleCode2 = getIntent().getStringExtra("scheduleCode2");
		scheduleCode3 = getIntent().getStringExtra("scheduleCode3");
		scheduleCodeApp = getIntent().getStringExtra("scheduleCodeApp");
		
		presenterListProvider = new PresenterListAdapter(
				getConfigInfo(), 
				new BoostRoleChecker(
						EventScribeApplication.getAccountDetails().getRole(),
						getConfigInfo().getEventJson().getBoostSettings()
				),
				analytics, styleConfig, getConference());
		
		setAdapter(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
		// The decoration draws section headers in this height without adding adapter rows.
		headerDecoration = new HeaderDecoration(
				getResources().getDimensionPixelSize(R.dimen.recycler_header_height));
		getRecyclerView().addItemDecoration(headerDecoration);
		
		boostPermissions = new BoostRoleChecker(
				EventScribeApplication.getAccountDetails().getRole(),
				getConfigInfo().getEventJson().getBoostSettings());
	}
	
	@Override
	public void onDataLoaded(List t) {
		this.presenters = t;
		AdapterBuilder builder = presenterListProvider.createAdapterBuilder();
		builder.setItems(t);
		builder.setItemClickListener(this);
		adapter6 = builder.build(this);
		
		getRecyclerView().setAdapter(adapter6);
		setSideIndexEnabled(true);
		
		// The headers get one section per upper-cased first letter of the last name.
		AccessChecker sectionChecker =
				new AccessChecker(7, t, (app.text.StringProvider) item -> ((PresenterData) item).getLn().substring(0, 1).toUpperCase());
		headerDecoration.setSections(sectionChecker.buildSections());
	}

	@Override
	protected void setupViews() {
		menuHelper = ActionBarFactory.create(16, getConference());
		menuHelper.setTitle(getConfigInfo().getLabelSearchBySpeaker());

		BannerViewBinder bannerViewBinder = new BannerViewBinder(getAppInfo(), getBannerView(), analytics, getTileHelper());
		setBannerView(bannerViewBinder.resolveBanner("Presentations"));
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Forwards only the schedule codes that have text, then adds the presenter ID and search
		// option 8 for the presentation search.
		Bundle filterBundle = new Bundle();
		if (AppHelper.hasText(scheduleCode2))
			filterBundle.putString("scheduleCode2", scheduleCode2);
		
		if (AppHelper.hasText(scheduleCode3))
			filterBundle.putString("scheduleCode3", scheduleCode3);
		
		if (AppHelper.hasText(scheduleCodeApp))
			filterBundle.putString("scheduleCodeApp", scheduleCodeApp);
		
		// The position indexes presenters directly because headers come from an item decoration,
		// not from extra rows.
		filterBundle.putString("presenterId", 
				((PresenterData) presenters.get(position)).getId());
		filterBundle.putInt("searchOption", 8);
		Navigation.openPresentationSearchBundle(
				this, filterBundle);
	}

	@Override
	protected boolean isPosterSearch() {
		return true;
	}

	@Override
	public boolean isBookmarkEnabled() {
		return true;
	}

	@Override
	public List filterItems(CharSequence query) {
		List t;
		
		SessionState criteria;
		// Any one schedule code switches to the SQL path.
		if (AppHelper.hasText(scheduleCode2)
				|| AppHelper.hasText(scheduleCodeApp)
				|| AppHelper.hasText(scheduleCode3)) {
			// Every value, the event ID included, is escaped before it is formatted into the SQL.
			String eventId = sqlEscape(getConference().getEventId());
			String code2 = sqlEscape(scheduleCode2);
			String code3 = sqlEscape(scheduleCode3);
			String codeApp = sqlEscape(scheduleCodeApp);
			boolean bookmarkedOnly = bookmarked;
			String sql = String.format("SELECT distinct PresenterData.PresenterID FROM PresentationData, ScheduleData, PresenterData WHERE PresenterData.PresenterID = ScheduleData.SchedulePresenterID AND PresenterData.presenterLastName <> '' AND ScheduleData.SchedulePresentationID = PresentationData.PresentationID AND PresentationData.appEventId = '%s'",
					eventId);
			// Multiple codes are separated by "@@@"
			if (AppHelper.hasText(code2)) {
				// Codes are escaped before the split, so each part already has its quotes doubled.
				// Example: "A@@@O'B" becomes "A@@@O''B", splits into A and O''B, and appends " and
				// PresentationData.scheduleCode2 in ('A', 'O''B') ". A single code uses = instead.
				String[] codes = code2.split("@@@");
				if (codes.length == 1) {
					sql = ActivityLauncher.builderOf(sql).append(String.format(" and PresentationData.scheduleCode2 = '%s'", code2)).toString();
				} else {
					sql = ActivityLauncher.builderOf(sql)
							.append(String.format(" and PresentationData.scheduleCode2 in ('%s') ",
							TextUtils.join("', '", codes))).toString();
				}
			}
			// The code clauses are joined with and, so one presentation must match every kind of
			// code given.
			if (AppHelper.hasText(code3)) {
				String[] codes = code3.split("@@@");
				if (codes.length == 1) {
					sql = ActivityLauncher.builderOf(sql).append(String.format(" and PresentationData.scheduleCode3 = '%s'", code3)).toString();
				} else {
					sql = ActivityLauncher.builderOf(sql)
							.append(String.format(" and PresentationData.scheduleCode3 in ('%s') ",
							TextUtils.join("', '", codes))).toString();
				}
			}
			if (AppHelper.hasText(codeApp)) {
				String[] codes = codeApp.split("@@@");
				if (codes.length == 1) {
					sql = ActivityLauncher.builderOf(sql).append(String.format(" and PresentationData.scheduleCodeApp = '%s'", codeApp)).toString();
				} else {
					sql = ActivityLauncher.builderOf(sql)
							.append(String.format(" and PresentationData.scheduleCodeApp in ('%s') ",
							TextUtils.join("', '", codes))).toString();
				}
			}
			// Each row is a String array whose column 0 is a distinct presenter ID.
			List rows = presenterDb.rawQuery(sql);
			ArrayList presenterIds = new ArrayList<>(rows.size());
			for (int i = 0; i < rows.size(); i++) {
				presenterIds.add(((String[]) rows.get(i))[0]);
			}
			criteria = new SessionState();
			// Presenter rows are then loaded by those IDs, bookmarked only when bookmark mode is
			// on, and sorted by last name ignoring case.
			criteria.putList("presenterID", presenterIds);
			if (bookmarkedOnly) {
				criteria.putLabel("bookmarked", "1");
			}
			criteria.addItem("PresenterLastName COLLATE NOCASE ");
			t = presenterDb.query(criteria);
		} else {
			criteria = new SessionState();
			// Without codes, all presenters of the event are queried, with the same bookmark
			// filter and last-name sort.
			criteria.putLabel("appEventID", getConference().getEventId());
			if (bookmarked) {
				criteria.putLabel("bookmarked", "1");
			}
			
			criteria.putCode("presenterLastName", null);
			criteria.putCode("presenterLastName", "");
			
			String sortCol = String.format("%s COLLATE NOCASE", "presenterLastName");
			criteria.addItem(sortCol);
			
			t = presenterDb.query(criteria);
		}
		
		// This last step is shared by both paths: a PresenterFilter built with the boost speaker
		// flag applies the text query to the rows.
		return new PresenterFilter(boostPermissions.isBoostSpeaker())
				.getFilter(query).filter(t, query);
	}

	// Doubles single quotes so a value can sit inside an SQL string literal
	private static String sqlEscape(String value) {
		// A null passes through unchanged, so the hasText checks after escaping still see a
		// missing code.
		return value == null ? null : value.replace("'", "''");
	}

	@Override
	protected List getSideIndexItems() {
		 List indexStrings = new ArrayList();
		 
		 StringBuilder runningValue = new StringBuilder();
		 
		 for (int i = 0; i < presenters.size(); i++) {
			 String sortString = 
					 ((PresenterData) presenters.get(i)).getLn().substring(0, 1).toUpperCase();
			 if (!runningValue.toString().equalsIgnoreCase(sortString)) {
				 LeadSection indexString = new LeadSection(sortString, i);
				 runningValue.delete(0, runningValue.length());
				 runningValue.append(sortString);
				 indexStrings.add(indexString);
			 }
		 }
		 return indexStrings;
	}

	@Override
	public boolean isSearchEnabled() {
		return true;
	}

}
