/*
 * Shows the super sessions of one day, named by the "dateExtra" string of the launching intent,
 * which serves as both the title and the query filter. onCreate prepares the row binders and
 * header decoration; filterItems queries SessionDao for the event and date, and onDataLoaded hands
 * the result to a new adapter and builds label sections. A tap opens the presentation search for
 * the tapped session and day.
 */
package com.velnevio.mydefaultpname.sessions;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.dravoria.ActionBarFactory;
import app.decoration.HeaderDecoration;
import app.session.SessionState;
import image.display.ImageConfig;
import image.display.ImageConfigBuilder;
import app.navigation.Navigation;
import app.access.AccessChecker;

import com.velnevio.eventsatfmi.R;
import com.velnevio.mydefaultpname.banners.BannerViewBinder;
import com.velnevio.mydefaultpname.base.BaseRecyclerActivity;
import com.velnevio.mydefaultpname.presentations.PresentationSettings;
import com.velnevio.mydefaultpname.recycler.AdapterBuilder;
import com.velnevio.mydefaultpname.recycler.RecyclerRowAdapter;

import java.util.HashMap;
import java.util.List;

public class SuperSessionMenuActivity
		extends BaseRecyclerActivity<SessionData> {

	/**
	 * Holds the list last given to the adapter, so onItemClick can map a row position to its
	 * SessionData; it stays null until onDataLoaded runs.
	 */
	private List sessions = null;

	private AdapterBuilder recyclerBuilder;

	private SessionNameBinder lineAdapter;
	private SessionTimeBinder timeLabeler;
	private SessionImageBinder rowAdapter;

	private HeaderDecoration headerDecoration;

	private ImageConfig cardStyle;

	/**
	 * The card image config is built once per activity and passed to SessionImageBinder, so every
	 * row shares the same in-memory and on-disk caching settings.
	 */
	public SuperSessionMenuActivity() {
		/* Initialize the cardStyle shared across all cards */
		ImageConfigBuilder cardStyleBuilder = new ImageConfigBuilder();
		cardStyleBuilder.setCacheOnDisk(true);
		cardStyleBuilder.setCacheInMemory(true);
		cardStyleBuilder.resetCache();
		cardStyleBuilder.reset();
		cardStyle = cardStyleBuilder.build();
	}

	@Override
	public final void onDataLoaded(List values) {
		sessions = values;
		recyclerBuilder.setItems(values);
		RecyclerRowAdapter adapter
				= recyclerBuilder.build(this);
		getRecyclerView().setAdapter(adapter);

		// Sections come from sessions through SsLabelFunction(1), where the browse-by-date screen
		// uses SsLabelFunction(0).
		AccessChecker dateSections = new AccessChecker(7, sessions, new SsLabelFunction(1));
	    headerDecoration.setSections(dateSections.buildSections());
	}

	@Override
	protected final void setupViews() {
	    menuHelper = ActionBarFactory.create(16, getConference());
	    menuHelper.setTitle(getIntent().getStringExtra("dateExtra"));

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

	@Override
	public final void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    getConference();
		LinearLayoutManager layoutMg = new LinearLayoutManager(this);
		setAdapter(layoutMg);

	    PresentationSettings presentationSettings = getConfigInfo().getEventJson().getPresentationSettings();
	    lineAdapter = new SessionNameBinder(presentationSettings.getNumberOfSuperSessionLines());

	    rowAdapter = new SessionImageBinder(analytics, cardStyle);
	    timeLabeler = new SessionTimeBinder();

	    // The builder is finished here without items; onDataLoaded adds the loaded list and builds
	    // a fresh adapter on every load.
	    AdapterBuilder recyclerBuilder = new AdapterBuilder();
	    recyclerBuilder.setLayoutRes(R.layout.super_session_recycler_row);
	    recyclerBuilder.setItemClickListener(this);
	    recyclerBuilder.setTitleBinder(lineAdapter);
	    recyclerBuilder.setSubheadBinder(timeLabeler);
	    recyclerBuilder.setContinuableBinder(rowAdapter);
	    this.recyclerBuilder = recyclerBuilder;

	    int headerHeight = getResources().getDimensionPixelSize(R.dimen.recycler_header_height);
	    headerDecoration = new HeaderDecoration(headerHeight);
	    getRecyclerView().addItemDecoration(headerDecoration);
	}

	@Override public final void onItemClick(AdapterView<?> parent, View item, int position, long id) {
		SessionData data = (SessionData) sessions.get(position);

		HashMap payload = new HashMap();
		payload.put("sessionId", data.getSessionID());
		// The date comes from the intent rather than the session, so the search stays on the day
		// this screen was opened for.
		payload.put("date", getIntent().getStringExtra("dateExtra"));

		Navigation.openPresentationSearch(this, 9, payload);
	}

	/**
	 * The typed text is ignored, as search is disabled; each call opens a new SessionDao and
	 * queries the event's sessions on the intent's date, passing the three field names along with
	 * the query.
	 */
	@Override public final List filterItems(CharSequence charSequence) {
		SessionDao sessionRepository = new SessionDao(this, getConference());
		SessionState payload = new SessionState();
		payload.putLabel("appEventID", getConference().getEventId());
		payload.putLabel("date", getIntent().getStringExtra("dateExtra"));
		payload.addItem("ssOrder");
		payload.addItem("sessionTimeStartUnixTime");
		payload.addItem("sessionName");
		return sessionRepository.query(payload);
	}
}
