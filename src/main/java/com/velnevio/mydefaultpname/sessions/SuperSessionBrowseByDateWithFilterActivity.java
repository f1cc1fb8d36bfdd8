/*
 * Browses super sessions one day at a time, with a footer of date tabs and a name search.
 * filterItems loads every session of the event once into allSessions and narrows it to
 * selectedDate and the search text. The first onDataLoaded builds the footer from allSessions and
 * picks the starting day; later checks in the footer go through FilterCheckedListener, which sets
 * selectedDate and filters again. Tapping a session opens PresentationSearchActivity for a result
 * that restores the checked tab.
 */
package com.velnevio.mydefaultpname.sessions;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import app.dravoria.ActionBarFactory;
import binders.DefaultSubheadBinder;
import app.decoration.HeaderDecoration;
import binders.HeaderDecorationBuilder;
import app.binding.ViewBinder;
import app.session.SessionState;
import landerix.FooterBuilder;
import image.display.ImageConfig;
import image.display.ImageConfigBuilder;
import app.access.AccessChecker;
import app.util.AppHelper;
import app.util.DateFormats;
import app.util.TimeOffset;

import com.velnevio.eventsatfmi.R;
import com.velnevio.mydefaultpname.PresentationSearchActivity;
import com.velnevio.mydefaultpname.banners.BannerViewBinder;
import com.velnevio.mydefaultpname.base.BaseRecyclerActivity;
import com.velnevio.mydefaultpname.presentations.PresentationParams;
import com.velnevio.mydefaultpname.presentations.PresentationSettings;
import com.velnevio.mydefaultpname.recycler.AdapterBuilder;
import com.velnevio.mydefaultpname.recycler.RecyclerRowAdapter;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class SuperSessionBrowseByDateWithFilterActivity extends BaseRecyclerActivity<SessionData> {

	private RecyclerRowAdapter recyclerAdapter = null;

	@BindView(R.id.filter_footer)
	RelativeLayout landeRix = null;
	@BindView(R.id.footer_filter_group)
	RadioGroup filterRadioGroup = null;

	/**
	 * Cache of every session of the event, filled on the first filterItems call and not reloaded;
	 * onDataLoaded reads it on the first bind, so filterItems must have run before that.
	 */
	private volatile List allSessions = null;

	private SessionDao sessionRepository;

	private AdapterBuilder recyclerBuilder;

	private SessionNameBinder lineAdapter;
	private ViewBinder timeLabeler;
	private SessionImageBinder rowAdapter;

	private List sessions;

	private HeaderDecoration dateHeaderDecoration = null;
	private HeaderDecoration timeHeaderDecoration = null;

	/**
	 * The date selected by the user
	 */
	volatile String selectedDate;

	/**
	 * True until the first onDataLoaded, which is the only pass that builds the footer and chooses
	 * the starting day.
	 */
	private boolean firstBind = true;

	private Bundle extras;

	private PresentationSettings presentationSettings;
	private ImageConfig cardStyle;

	/**
	 * Mode 1 routes footer checks to the super-session branch of FilterCheckedListener, which
	 * writes selectedDate, clears the filter and starts it again with filterState.
	 */
	private RadioGroup.OnCheckedChangeListener filterListener = new FilterCheckedListener(this, 1);

	public SuperSessionBrowseByDateWithFilterActivity() {
		/* Initialize the cardStyle shared across all cards */
		ImageConfigBuilder cardStyleBuilder = new ImageConfigBuilder();
		cardStyleBuilder.setCacheInMemory(true);
		cardStyleBuilder.resetCache();
		cardStyle = cardStyleBuilder.build();
	}

	@Override
	public final void onDataLoaded(List values) {
		sessions = values;
		// On the initial load, find the default tab to show and set the default tab
		if (firstBind) {
			firstBind = false;

			// Get all dates in the conference
			List<SessionData> times = allSessions;
			PresentationSettings settings = getConfigInfo().getEventJson().getPresentationSettings();
			// The offset is the configured value parsed as an int; a non-numeric value throws
			// NumberFormatException here.
			TimeOffset time = new TimeOffset(Integer.parseInt(getConfigInfo().getUto()));

			// Create Date format using event settings
			DateFormat timeFormat = AppHelper.isLargeScreen(this) ? new SimpleDateFormat(settings.getPresentationDayButtonFormat(), Locale.getDefault())
					: new SimpleDateFormat(settings.getPresentationDayButtonPhoneFormat(), Locale.getDefault());

			final Calendar timeMillis = Calendar.getInstance();
			// Each session with a date puts its date as key and its formatted start time as label,
			// so when a date has several sessions the last one in the list sets that tab's label.
			for (int i = 0; i < times.size(); i++) {
				final SessionData sessionData = times.get(i);
				// For each time object, pull the time out
				timeMillis.setTimeInMillis(time.secondsToLocalMillis(Long.parseLong(sessionData.getSessionTimeStartUnixTime())));
				if (AppHelper.hasText(sessionData.getDate())) {
					sectionMap.put(sessionData.getDate(), timeFormat.format(timeMillis.getTime()));
				}
			}

			FooterBuilder firstBuilder = new FooterBuilder(this);
			firstBuilder.setStyleLevel(getConfigInfo().getHomeScreenVersion());
			firstBuilder.setPrimaryColor(getConfigInfo().getNavFgColor());
			firstBuilder.setStrokeColor(getConfigInfo().getNavBgColor());
			firstBuilder.setOnCheckedChangeListener(filterListener);
			firstBuilder.setOptions(sectionMap);

			// If today's date in the full date format is one of the tab keys, today's tab is
			// preselected; otherwise the first key in the map's iteration order is, and an empty
			// map leaves selectedDate unchanged.
			String todaysDate = DateFormats.fullDateFormat.format(Calendar.getInstance().getTime());
			if (AppHelper.hasText(todaysDate) && sectionMap.keySet().contains(todaysDate)) {
				SimpleDateFormat dateFormat = new SimpleDateFormat("EEEE, MMMM d, yyyy", Locale.US);
				selectedDate = dateFormat.format(new Date());
				firstBuilder.setSelectedValue(todaysDate);
			} else if (!sectionMap.isEmpty()) {
				// Sets default tab to the first tab
				firstBuilder.setSelectedValue((String) sectionMap.keySet().toArray()[0]);
				selectedDate = (String) sectionMap.keySet().toArray()[0];
			}

			firstBuilder.build().populateGroup(landeRix, filterRadioGroup);

			// values may hold sessions from every date when filterItems ran without a selected
			// date; this keeps only those whose date equals selectedDate, falling back to the
			// first value's date if none is set. For example, tabs for three days with today not
			// among them show only the first day's sessions.
			if (values.size() > 0) {
				if (!AppHelper.hasText(selectedDate)) {
					selectedDate = ((SessionData) values.get(0)).getDate();
				}

				String date = selectedDate;
				List<SessionData> filterSubset = new ArrayList<>(sessions.size() / 5);

				for (int i = 0; i < sessions.size(); i++) {
					SessionData test = (SessionData) sessions.get(i);
					if (date.equals(test.getDate())) {
						filterSubset.add(test);
					}
				}
				sessions = filterSubset;
			} else {
				sessions = values;
			}
		} else {
			// After the first bind, filterItems has already applied selectedDate and the search
			// text, so the list is used as given.
			sessions = values;
		}

		// A new adapter is built for every load, and the list it shows is kept in sessions for
		// onItemClick's position lookup.
		recyclerBuilder.setItems(sessions);
		RecyclerRowAdapter adapter = recyclerBuilder.build(this);
		recyclerAdapter = adapter;

		getRecyclerView().setAdapter(recyclerAdapter);

		// Date headers are rebuilt from the shown list on every load; time headers are rebuilt
		// only when the super session time display mode is 2.
		AccessChecker dateSections = new AccessChecker(7, sessions, new SsLabelFunction(0));
		dateHeaderDecoration.setSections(dateSections.buildSections());
		if (2 == getConfigInfo().getEventJson().getPresentationSettings().getSuperSessionTimeDisplayMode()) {
			TimeSectionBuilder timeSections = new TimeSectionBuilder(sessions);
			timeHeaderDecoration.setSections(timeSections.build());
		}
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
		return true;
	}

	@Override
	public final boolean isBookmarkEnabled() {
		return false;
	}

	@Override public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		presentationSettings = getConfigInfo().getEventJson().getPresentationSettings();
		LinearLayoutManager layoutMg = new LinearLayoutManager(this);
		setAdapter(layoutMg);

		int headerHeight = getResources().getDimensionPixelSize(R.dimen.recycler_header_height);
		HeaderDecorationBuilder headerBuilder = new HeaderDecorationBuilder(headerHeight);
		headerBuilder.setSticky(true);
		headerBuilder.setHeight(headerHeight);
		dateHeaderDecoration = headerBuilder.build();

		// Shares the date decoration's height but is not sticky and takes the nav colors;
		// Color.parseColor throws IllegalArgumentException if either configured string is not a
		// valid color.
		HeaderDecorationBuilder timeHeaderBuilder = new HeaderDecorationBuilder(headerHeight);
		timeHeaderBuilder.setSticky(false);
		timeHeaderBuilder.setTextColor(Color.parseColor(getConfigInfo().getNavFgColor()));
		timeHeaderBuilder.setBackgroundColor(Color.parseColor(getConfigInfo().getNavBgColor()));
		timeHeaderBuilder.setHeight(headerHeight);
		timeHeaderDecoration = timeHeaderBuilder.build();


		// The date decoration is added last, so RecyclerView draws it after the time decoration.
		getRecyclerView().addItemDecoration(timeHeaderDecoration);
		getRecyclerView().addItemDecoration(dateHeaderDecoration);

		sessionRepository = new SessionDao(getApplicationContext(), getConference());

		lineAdapter = new SessionNameBinder(presentationSettings.getNumberOfSuperSessionLines());
		// Modes 0 and 2 use the default subhead, and in mode 2 onDataLoaded also fills the time
		// headers from TimeSectionBuilder; any other mode binds each row's subhead with
		// SessionTimeBinder.
		if (presentationSettings.getSuperSessionTimeDisplayMode() == 0
				|| 2 == getConfigInfo().getEventJson().getPresentationSettings().getSuperSessionTimeDisplayMode()) {
			timeLabeler = new DefaultSubheadBinder();
		} else {
			timeLabeler = new SessionTimeBinder();
		}
		rowAdapter = new SessionImageBinder(analytics, cardStyle);

		AdapterBuilder builder = new AdapterBuilder();
		builder.setTitleBinder(lineAdapter);
		builder.setItemClickListener(this);
		builder.setSubheadBinder(timeLabeler);
		builder.setContinuableBinder(rowAdapter);
		builder.setLayoutRes(R.layout.super_session_recycler_row);
		recyclerBuilder = builder;

		// onItemClick writes into this bundle and forwards it, so the launching intent must carry
		// a "bundle" extra.
		extras = getIntent().getBundleExtra("bundle");
		PresentationParams params = new PresentationParams(extras);
		params.parse();
	}

	@Override
	protected final int getLayoutResId() {
		return R.layout.top_filter_recycler_search;
	}

	@Override
	public final void onActivityResult(int aRequestCode, int aResultCode, Intent aData) {
		switch (aRequestCode) {
			case 1:
				if (aResultCode == Activity.RESULT_OK) {
					// Request 1 is the search opened by onItemClick; the returned DATE index
					// checks that radio button, and if this changes the checked tab
					// FilterCheckedListener refilters by its date. Example: tab 2 was checked at
					// the click, so child 2 is checked on return.
					int index = aData.getIntExtra("DATE", 0);
					((RadioButton) filterRadioGroup.getChildAt(index)).setChecked(true);
				}
				break;
		}
	}

	@Override
	public final void onItemClick(AdapterView<?> a, View v, int position, long arg3) {
		SessionData data = (SessionData) sessions.get(position);

		extras.putInt("searchOption", 9);
		extras.putString("sessionId", data.getSessionID());
		extras.putString("sessionName", data.getSessionName());
		// The footer labels and the index of the checked tab travel with the search, and the index
		// comes back in onActivityResult.
		extras.putStringArray("footerDatesExtra", (String[]) sectionMap.values().toArray(new String[0]));
		extras.putInt("DATE", filterRadioGroup.indexOfChild(this.findViewById(filterRadioGroup.getCheckedRadioButtonId())));

		Context thisContext = v.getContext();

		Bundle bundle = extras;

		final Intent intent = new Intent(thisContext, PresentationSearchActivity.class);
		intent.putExtra("bundle", bundle);
		startActivityForResult(intent, 1);
	}

	@Override
	public final List filterItems(CharSequence filterText) {
		// If allSessions is null, then grab the objects from the database and keep them
		if (allSessions == null) {
			// On the first call every session of the event is queried, with the three field names
			// added to the query state; later calls reuse the cached list.
			SessionState state = new SessionState();
			state.putLabel("appEventID", getConference().getEventId());
			state.putCode("date", "");
			state.addItem("ssOrder");
			state.addItem("sessionTimeStartUnixTime");
			state.addItem("sessionName");
			allSessions = sessionRepository.query(state);
		}

		// Put the items you wish to use in a temporary array list
		ArrayList<SessionData> tempList = new ArrayList<SessionData>(allSessions.size());

		// If a date is selected, keep only the sessions on that date
		if (AppHelper.hasText(selectedDate)) {
			// Equality with selectedDate keeps one day; with no date selected every cached session
			// passes, so a search covers all days.
			for (int i = 0; i < allSessions.size(); i++) {
				SessionData test = (SessionData) allSessions.get(i);
				if (AppHelper.hasText(selectedDate)) {
					if (selectedDate.equals(test.getDate())) {
						tempList.add(test);
					}
				}
			}
		} else {
			// Without a selected date, copy all of allSessions to the tempList
			// to support searching everything
			tempList.addAll(allSessions);
		}

		// Check if text is found and return the filtered list
		if (AppHelper.hasText(filterText)) {
			// The name match is a case-insensitive substring test, so "key" matches "Opening
			// Keynote".
			ArrayList<SessionData> filterList = new ArrayList<SessionData>(tempList.size());

			for (int i = 0; i < tempList.size(); i++) {
				SessionData session = (SessionData) tempList.get(i);
				if (session.getSessionName()
						.toLowerCase()
						.contains(filterText.toString().toLowerCase())) {
					filterList.add(session);
				}
			}
			return filterList;
		} else {
			return tempList;
		}
	}
}
