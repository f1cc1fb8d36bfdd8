/*
 * Lists the distinct conference days and opens the sessions of the tapped day. filterItems reads
 * session times from SessionDao and fills two parallel lists, short labels for display and full
 * date values for navigation. onDataLoaded shows the labels, and onItemClick maps the tapped
 * position back to the matching value. With super sessions configured the day opens
 * SuperSessionMenuActivity, otherwise a presentation search by date.
 */
package com.velnevio.mydefaultpname.sessions;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.dravoria.ActionBarFactory;
import binders.CellStyle;
import app.navigation.Navigation;

import com.velnevio.eventsatfmi.R;
import com.velnevio.mydefaultpname.banners.BannerViewBinder;
import com.velnevio.mydefaultpname.base.BaseRecyclerActivity;
import com.velnevio.mydefaultpname.recycler.AdapterBuilder;
import com.velnevio.mydefaultpname.recycler.RecyclerRowAdapter;

import java.util.ArrayList;
import java.util.List;

public class SessionDayMenuActivity
		extends BaseRecyclerActivity<String> {

	/**
	 * Kept index-aligned with dateValues: entry i of each list describes the same day.
	 */
	private ArrayList dateLabels;
	private volatile ArrayList dateValues;

	private RecyclerRowAdapter recyclerAdapter = null;

    public SessionDayMenuActivity() {
	    this.recyclerAdapter = null;
	    this.dateLabels = new ArrayList();
	    this.dateValues = new ArrayList();
    }

	@Override
	public final void onDataLoaded(List values) {
		CellStyle styler = new CellStyle();
	    AdapterBuilder builder = new AdapterBuilder();
	    builder.setItems(values);
	    builder.setTitleBinder(styler);
	    builder.setLayoutRes(R.layout.recycler_title_row);
	    builder.setItemClickListener(this);

	    this.recyclerAdapter = builder.build(this);
	    getRecyclerView().setAdapter(recyclerAdapter);
	}


	@Override
	protected final void setupViews() {
	    menuHelper = ActionBarFactory.create(16, getConference());
	    menuHelper.setTitle(getConfigInfo().getLabelSearchByDay());

	    BannerViewBinder banner = new BannerViewBinder(getAppInfo(), getBannerView(), analytics, getTileHelper());
		this.setBannerView(banner.resolveBanner("Presentations"));
	}

	@Override
	public final boolean isSearchEnabled() {
		return false;
	}

	@Override
	public final boolean isBookmarkEnabled() {
		return false;
	}

	@Override public final void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);

		LinearLayoutManager layoutMg = new LinearLayoutManager(this);
		setAdapter(layoutMg);
    }

	@Override
	public final void onItemClick(AdapterView<?> a, View v, int position, long arg3) {
	    // Works because dateLabels, which the list shows, and dateValues were appended together in
	    // filterItems, so row 2 on screen is dateValues entry 2.
	    String date = (String) dateValues.get(position);

	    if (getConfigInfo().hasSuperSessions()) {
			Intent i = new Intent(this, SuperSessionMenuActivity.class);
			// SuperSessionMenuActivity reads this extra both as its title and as the date it
			// queries.
			i.putExtra("dateExtra", date);
			this.startActivity(i);
	    } else {
			Navigation.openPresentationSearchOption(this, 10, "date", date);
	    }
	}

	@Override
	public final List filterItems(CharSequence charSequence) {
		SessionDao sessionRepository = new SessionDao(getApplicationContext(), getConference());
		List<SessionData> sessions = sessionRepository.getSessionTimes();
		// Sessions without a date are skipped, and a date already in dateValues adds nothing, so
		// three sessions on one day yield a single row; the lists persist across calls, so
		// filtering again does not duplicate rows.
		for( SessionData j : sessions ) {
			if (j.getDate() != null) {
				if (!dateValues.contains(j.getDate())) {
					dateLabels.add(j.getDateNoYear());
					dateValues.add(j.getDate());
				}
			}
		}
		return dateLabels;
	}
}
