/*
 * Shows the event's presentations one day at a time, with a footer of day buttons, bookmark and
 * text filtering, and day headers. filterItems queries the presentations once into
 * cachedPresentations, ordered by start time, end time and number, and removes private ones and
 * those outside the schedule codes from the intent parameters. It then keeps those matching the
 * bookmark flag and selectedDate, applies the text search and, when configured, drops app schedule
 * code "M". The first onDataLoaded builds the day footer from that cache, picks today or the first
 * day as selectedDate and narrows the items to it; every call rebuilds the adapter and section
 * headers and scrolls to today's latest started presentation.
 */
package com.velnevio.mydefaultpname.presentations;

import android.os.Bundle;
import app.util.SharedHelpers;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.access.AccessChecker;
import landerix.FooterBuilder;
import app.bookmark.ui.ItemSource;
import app.binding.ViewBinder;
import com.velnevio.mydefaultpname.sessions.NumberTitleFormatter;
import com.velnevio.mydefaultpname.sessions.PresentationImageBinder;
import com.velnevio.mydefaultpname.sessions.PresentationTitleBinder;
import app.dravoria.ActionBarFactory;
import app.navigation.MessageException;
import app.navigation.Navigation;
import app.decoration.HeaderDecoration;
import app.schedule2.ScheduleHelper;
import app.session.SessionState;
import app.table.DefaultBannerController;
import app.util.AppHelper;
import app.util.DateFormats;
import app.util.TimeOffset;

import butterknife.BindView;

import com.velnevio.eventsatfmi.R;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.banners.BannerViewBinder;
import com.velnevio.mydefaultpname.base.BaseRecyclerActivity;
import com.velnevio.mydefaultpname.recycler.AdapterBuilder;
import com.velnevio.mydefaultpname.recycler.RecyclerRowAdapter;
import com.velnevio.mydefaultpname.sync.SyncDataDao;

import image.display.ImageConfig;
import image.display.ImageConfigBuilder;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

public class PresentationBrowseByDateWithFilterActivity extends BaseRecyclerActivity<PresentationData> {
	/**
	 * List last handed to the adapter; onItemClick indexes into it by position, so it must match
	 * the adapter's order.
	 */
	private List presentations = null;
	/**
	 * Presentations after the query and schedule-code filtering, before the bookmark, day and text
	 * filters; null forces a fresh query in filterItems.
	 */
	private volatile List cachedPresentations = null;

	private PresentationLoader presentationRepository = null;
	private RecyclerRowAdapter recyclerAdapter = null;


	/**
	 * Image options shared by the thumbnail and bookmark binders that onCreate creates.
	 */
	private ImageConfig layoutConfig;


	private PresentationTitleBinder numberFormatter;
	private PresentationBookmarkHelper sessionPresenter;
	private ViewBinder bookmarkPresenter;
	private PresentationAudioBinder sectionBinder;
	private PresentationSubheadBinder labelProvider;

	/**
	 * Only the first onDataLoaded builds the footer and narrows to a day; later calls show their
	 * items unchanged.
	 */
	private boolean firstLoad = true;
	private HeaderDecoration headerDecoration = null;

	/**
	 * Built in the constructor so layoutConfig is ready before onCreate creates the binders.
	 */
	public PresentationBrowseByDateWithFilterActivity() {
		ImageConfigBuilder builder = new ImageConfigBuilder();
		builder.setCacheInMemory(true);
		builder.resetCache();
		layoutConfig = builder.build();
	}

	@BindView(R.id.filter_footer)
	RelativeLayout landeRix = null;

	@BindView(R.id.footer_filter_group)
	RadioGroup filterRadioGroup = null;


	private DefaultBannerController searchFilter;

	/**
	 * Day key in the "EEEE, MMMM d, yyyy" US form, matched against getDate; a null or empty value
	 * disables the day filter in filterItems.
	 */
	volatile String selectedDate;

	/**
	 * Receives footer button changes; onDataLoaded wires the footer to it.
	 */
	private RadioGroup.OnCheckedChangeListener filterListener = new FilterCheckedListener(this);
	private PresentationParams filterSettings;
	/**
	 * Configured once in onCreate with every binder; onDataLoaded only sets new items and builds a
	 * fresh adapter from it.
	 */
	private AdapterBuilder adapterBuilder;

	@Override
	protected int getLayoutResId() {
		return R.layout.top_filter_recycler_search;
	}

	@Override
	public void onDataLoaded(List items) {

		if (firstLoad) {
			firstLoad = false;

			// load the presentations by passed in args.
			final List allPresentations = cachedPresentations;

			// Build the schedule dates
			ArrayList<Date> listDates = new ArrayList<>();
			String date;

			PresentationSettings ps = getConfigInfo().getEventJson().getPresentationSettings();
			SimpleDateFormat df;
			DateFormat gmtDateFormat;

			// The configured offset is parsed as an integer and applied to each start time, which
			// is given in seconds.
			TimeOffset offset = new TimeOffset(Integer.parseInt(
					getConfigInfo()
							.getUto()));

			// if it is a tablet use the larger date format
			if (AppHelper.isLargeScreen(this)) {
				// Large screens use the longer day-button pattern and phones the shorter one; the
				// same choice is made again for the map below.
				df = new SimpleDateFormat(ps.getPresentationDayButtonFormat(), Locale.getDefault());
			} else {
				df = new SimpleDateFormat(ps.getPresentationDayButtonPhoneFormat(), Locale.getDefault());
			}

			// use this to ensure that you pull the correct date from 
			// the time offset adjusted Presentation instead of just a
			// substring of the value its self. 
			Calendar c = Calendar.getInstance();
			// collect the schedule dates.
			for (int i = 0; i < allPresentations.size(); i++) {
				PresentationData p = (PresentationData) allPresentations
						.get(i);
				// The button label is formatted from the offset-adjusted start time, while the map
				// key stays the presentation's own date text.
				c.setTimeInMillis(offset
						.secondsToLocalMillis(
								Long.parseLong(p
										.getStartUNIX())));
				date = p.getDate();
				if (AppHelper.hasText(date)) {

					gmtDateFormat = new SimpleDateFormat(
							"EEEE, MMMM d, yyyy",
							Locale.US);
					try {
						// Dates that fail to parse are skipped silently, but their label is still
						// put into sectionMap below.
						listDates
								.add(gmtDateFormat
										.parse(date));
					} catch (Exception exception) {
					}

					sectionMap
							.put(date,
									df.format(c
											.getTime()));
				}
			}

			// update the sectionMap
			if (listDates
					.size() > 0) {
				// setup the local calendar for the
				// beginning and the end of the events.
				Date minDate = listDates
						.get(0);
				Date lastDate = listDates
						.get(listDates
								.size()
								- 1);

				ps = getConfigInfo()
						.getEventJson()
						.getPresentationSettings();

				SimpleDateFormat gmtDate = new SimpleDateFormat(
						"EEEE, MMMM d, yyyy",
						Locale.US);

				LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
				if (AppHelper.isLargeScreen(this)) {
					df = new SimpleDateFormat(ps.getPresentationDayButtonFormat(), Locale.getDefault());
				} else {
					df = new SimpleDateFormat(ps.getPresentationDayButtonPhoneFormat(), Locale.getDefault());
				}

				Date maxDate;
				if (minDate
						.after(lastDate)) {
					maxDate = minDate;
					minDate = lastDate;
				} else {
					maxDate = lastDate;
				}

				ArrayList<Date> dateListBetween = new ArrayList<Date>();

				Calendar minMax = Calendar.getInstance();
				minMax.setTime(minDate);

				// while there is another date left inbetween the conference.
				while (true) {
					// add the current local time to the list.
					dateListBetween
							.add(minMax
									.getTime());

					// add a day to the local calendar.
					minMax
							.add(
									Calendar.DATE, 
									1);


					// stop once the day is no longer before the maxDate.
					if (!minMax
							.getTime()
							.before(maxDate)) {
						break;
					}
				}
				// order by date
				Collections.sort(dateListBetween);

				for(Date listDate : dateListBetween) {
					String beforeFormatting = gmtDate.format(listDate);
					// A label that is already present is not added again, so two days that format
					// alike keep only the first.
					if (!map.containsValue(df.format(listDate))) {
						map.put(beforeFormatting, df.format(listDate));
					}
				}


				// The last date is added after the loop, which stops short of it.
				map.put(gmtDate.format(lastDate), df.format(lastDate));
				// The footer options are this map, from the full US date key to the short button
				// label.
				sectionMap = map;

				FooterBuilder builder = new FooterBuilder(this);
				builder.setStyleLevel(getConfigInfo().getHomeScreenVersion());
				builder.setPrimaryColor(getConfigInfo().getNavFgColor());
				builder.setStrokeColor(getConfigInfo().getNavBgColor());

				// register activities listener
				builder.setOnCheckedChangeListener(filterListener);

				// set the options
				builder.setOptions(sectionMap);

				// set the default for the filter
				if (AppHelper.hasText(null) 
						&& sectionMap
						.keySet()
						.contains(null)) {
					builder.setSelectedValue(null);
				} else {
					builder.setSelectedValue((String) sectionMap.values().toArray()[0]);
					selectedDate = (String) sectionMap.keySet().toArray()[0];
				}

				String todays = DateFormats.fullDateFormat
						.format(Calendar.getInstance().getTime());

				// Today is preselected when it is one of the day keys; otherwise the first day is.
				if (AppHelper.hasText(todays)
						&& sectionMap.keySet().contains(todays)) {
					gmtDateFormat = new SimpleDateFormat("EEEE, MMMM d, yyyy", Locale.US);
					selectedDate = gmtDateFormat.format(new Date());
					builder.setSelectedValue(todays);
				} else {
					builder.setSelectedValue((String) sectionMap.values().toArray()[0]);
					selectedDate = (String) sectionMap.keySet().toArray()[0];
				}

				// inflate and show the footer.
				builder
						.build()
						.populateGroup(landeRix, filterRadioGroup);
			}

			// keep only the presentations of the selected date.
			if (items.size() > 0 && selectedDate != null) {
				String selectedTitle = selectedDate;
				ArrayList oList = new ArrayList(items.size()/5);
				for (int i = 0; i < items.size(); i++) {
					PresentationData p = (PresentationData) items.get(i);
					// selectedDate is set only when at least one presentation has a parsable date;
					// without one the items are shown as given.
					if (selectedTitle.equals(p.getDate())) {
						oList.add(p);
					}
				}

				presentations = oList;
			} else {
				presentations = items;
			}
		} else {
			presentations = items;
		}

		AdapterBuilder builder = adapterBuilder;
		builder.setItems(presentations);
		recyclerAdapter = builder.build(this);
		getRecyclerView()
				.setAdapter(recyclerAdapter);


		String sortOrder = getConference()
				.getConfig()
				.getByDaySorting();

		// Section headers group the presentations by day using the configured by-day sort order.
		ByDayComparator comparator = new ByDayComparator(this, sortOrder);
		app.access.AccessChecker accessChecker = new app.access.AccessChecker(7,
				presentations,
				comparator);

		headerDecoration.setHeaders(accessChecker.buildSections());


		// scrollTo the nearest position of today.
		int position = 0;
		String lastStart = "";
		RecyclerView rv = getRecyclerView();

		RecyclerRowAdapter adapter = recyclerAdapter;

		int startOffset = 0;
		SimpleDateFormat sdf = new SimpleDateFormat("EEEE, MMMM d, yyyy", Locale.US);
		for (int x = 0; x < adapter.getItemCount(); x++) {
			PresentationData current = (PresentationData) adapter.getItem(x);
			Date now = new Date();
			String todays = sdf
					.format(new Date());

			// getStartUNIX holds seconds, so it is scaled to milliseconds before comparing with
			// now.
			Date startDate = new Date(
					Long.parseLong(current.getStartUNIX()) * 1000L);

			// Compare dates.
			if (todays
					.equals(current
							.getDate())) {
				// Only today's rows move the target; rows of other days are passed over, and the
				// first of today's rows that has not yet started ends the search.
				if (now.after(startDate)) {
					position = x;

					// step back to the first presentation with the same start time
					if (x > 0 && lastStart.equalsIgnoreCase(current
							.getStart())) {
						startOffset++;
					} else {
						startOffset = 0;
					}

					lastStart = current
							.getStart();

				} else {
					break;
				}
			}
		}

		// Example: today's rows start at 9:00, 9:00 and 10:00 and it is now 9:30. Rows 0 and 1
		// give position 1 with startOffset 1, row 2 breaks the loop, and the list scrolls to row
		// 0, the first of the 9:00 group.
		rv.scrollToPosition(position - startOffset);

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

		presentationRepository = new PresentationLoader(
				getApplicationContext(),
				getConference());

		// setAdapter
		setAdapter(new LinearLayoutManager(this));


		// The header height comes from the recycler_header_height dimension; the decoration's
		// headers are replaced on every onDataLoaded.
		headerDecoration = new HeaderDecoration(getResources().getDimensionPixelSize(R.dimen.recycler_header_height));
		getRecyclerView()
		.addItemDecoration(headerDecoration);

		// Row titles combine the session number format, the presentation number format and whether
		// presentation numbers are enabled.
		numberFormatter = new PresentationTitleBinder(new NumberTitleFormatter(getConfigInfo().getSessionNumberFormat()),
				new PresentationNumberFormat(
				getConfigInfo().getPresNumberFormat(),
				getConfigInfo().hasPresentationNumbers()),
				getConfigInfo().getEventJson().getPresentationSettings());

		sessionPresenter = new PresentationBookmarkHelper(analytics,
				new ItemSource(new AccessChecker(5,
						getConference(),
						new ScheduleHelper(presentationRepository,
								new AccessChecker(getApplicationContext(), new SyncDataDao(getApplicationContext(), getConference())))), analytics, layoutConfig, this));


		new app.net.protocol.EmptyParams(EventScribeApplication.getAccountDetails().getAccountEventID(),
				EventScribeApplication.getAccountDetails().getAccountClientID())
				.verifyString(getConfigInfo().getSlideFmt());

		bookmarkPresenter = new PresentationImageBinder(new PresentationBinder(analytics, layoutConfig), analytics);

		EventScribeApplication.getAccountDetails().getAccountAccessLevel();
		sectionBinder = new PresentationAudioBinder();
		labelProvider = new PresentationSubheadBinder(new MessageException(getConfigInfo().getLabels()));


		// The builder is kept and reused by onDataLoaded, which only supplies the items.
		AdapterBuilder builder = new AdapterBuilder();
		builder.setTitleBinder(numberFormatter);
		builder.setItemClickListener(this);
		builder.setThumbnailBinder(bookmarkPresenter);
		builder.setBookmarkedBinder(sessionPresenter);
		builder.setAudioBinder(sectionBinder);
		builder.setSubheadBinder(labelProvider);
		builder.setLayoutRes(R.layout.presentation_recycler_row);
		adapterBuilder = builder;

		// Performs the text search in filterItems.
		searchFilter = new DefaultBannerController(19);

		// load the arguments, checking for a bundle.
		Bundle args = getIntent()
				.getBundleExtra("bundle");

		// Parses the schedule-code filters from the intent's "bundle" extra; filterItems applies
		// them when it fills the cache.
		filterSettings = new PresentationParams(
				args);
		filterSettings.parse();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position indexes presentations, the same list that was bound to the adapter.
		Navigation.openPresentation(this, ((PresentationData) presentations
				.get(position)).getId());
	}

	@Override
	public boolean isSearchEnabled() {
		return true;
	}

	@Override
	public boolean isBookmarkEnabled() {
		return true;
	}

	@Override
	protected void onResume() {
		// Cleared before super.onResume so the next filterItems call queries the repository again.
		cachedPresentations = null;
		super.onResume();
	}

	@Override
	public List filterItems(CharSequence s) {
		SessionState presentationState = new SessionState();
		presentationState.putLabel("appEventID",
				getConference()
				.getEventId());
		// Query sort order: start time, then end time, then number ignoring case.
		presentationState.addItem(
				"presentationTimeStartUNIX, presentationTimeEndUNIX, numberSorting COLLATE NOCASE");
		// pull the presentations out if cached presentations is null
		if (cachedPresentations == null) {
			cachedPresentations = presentationRepository.query(presentationState);
			// Private presentations are removed for the current account before any schedule
			// filtering.
			cachedPresentations = SharedHelpers.
					removePrivatePresentations(cachedPresentations, 
							getConfigInfo(), 
							EventScribeApplication.getAccountDetails());

			// Filter the presentation list through our filtered params.
			// the filters won't need to be checked if they aren't being filtered.
			if (filterSettings.hasScheduleCode2()
					|| filterSettings.hasScheduleCodeApp() 
					|| filterSettings.hasScheduleCode3()) {

				ArrayList scheduleFiltered = new ArrayList<PresentationData>();

				List<String> scheduleCodeAppList = Collections.emptyList();
				String appCodes = filterSettings.getScheduleCodeApp();
				if (AppHelper.hasText(appCodes)) {
					scheduleCodeAppList = Arrays.asList(appCodes.split("@@@"));
				}
				List<String> scheduleCode2List = Collections.emptyList();
				String code2 = filterSettings.getScheduleCode2();
				if (AppHelper.hasText(code2)) {
					scheduleCode2List = Arrays.asList(code2.split("@@@"));
				}
				List<String> scheduleCode3List = Collections.emptyList();
				String code3 = filterSettings.getScheduleCode3();
				if (AppHelper.hasText(code3)) {
					scheduleCode3List = Arrays.asList(code3.split("@@@"));
				}
				Iterator presentations = (Iterator) cachedPresentations.iterator();
				while (presentations.hasNext()) {
					PresentationData p = (PresentationData) presentations.next();

					// if it contains a privateBuildCode, skip it.
					if (Arrays.asList(getConfigInfo()
							.getPrivateBuildCode())
							.contains(
									p.getScheduleCodeApp())) {
						Log.d("PresBBDate", 
								"Caught "
										+ p.getTitle());
						continue;
					}

					// if the scheduleCode2List is > 0 and does not contain the presentation continue.
					if (scheduleCode2List
							.size() > 0
							&& !scheduleCode2List
							.contains(
									p.getScheduleCode2())) {
						continue;
					}

					// if the scheduleCode3List is > 0 and does not contain the presentation continue.
					if (scheduleCode3List
							.size() > 0
							&& !scheduleCode3List
							.contains(
									p.getScheduleCode3())) {
						continue;
					}

					// if the scheduleCodeAppList is > 0 and does not contain the presentation continue.
					if (scheduleCodeAppList
							.size() > 0
							&& !scheduleCodeAppList
							.contains(
									p.getScheduleCodeApp())) {
						continue;
					}

					scheduleFiltered
					.add(p);
				}
			
				// set the changed list
				cachedPresentations = scheduleFiltered;
			}
		}

		// Load an arraylist to allow filtering.
		ArrayList toFilter = new ArrayList(cachedPresentations
				.size());

		// The bookmark and day filters combine: with both set, only bookmarked presentations on
		// selectedDate are kept; with one set, only that one applies; with neither, the whole
		// cache is copied.
		if (bookmarked 
				|| AppHelper.hasText(selectedDate)) {

			// Load the items into the arraylist and filter.
			for (int x = 0; x < cachedPresentations
					.size(); x++) {
				PresentationData p = (PresentationData) cachedPresentations
						.get(x);

				if (bookmarked 
						&& AppHelper.hasText(selectedDate)) {
					if (p.isBookmarked() 
							&& selectedDate
							.equals(p.getDate())) {
						toFilter.add(p);
					}
				} else if (bookmarked 
						&& p.isBookmarked()) {
					toFilter.add(p);
				} else if (AppHelper.hasText(selectedDate)
						&& selectedDate
						.equals(p.getDate())) {
					toFilter.add(p);
				}
			}
		} else {
			toFilter.addAll(cachedPresentations);
		}

		// The text search runs on the list that is already narrowed.
		List results = searchFilter.filter(toFilter, s);

		// remove presentations that are marked with M-builds if attendees should not see.
		if (!getConference().getConfig().getEventJson().getSessionSettings().getShowMbuildCodeOnSessionProfile()) {
			// If Show M-Codes is OFF
			ArrayList newSet = new ArrayList();
			PresentationData p;

			for (int x = 0; x < results.size();
					x++) {
				p = (PresentationData) results
						.get(x);

				// Presentations without an app schedule code are kept; those whose code is "M", in
				// any case, are removed.
				if (p.getScheduleCodeApp() == null
						|| p.getScheduleCodeApp() != null
						&& !p.getScheduleCodeApp().equalsIgnoreCase("M")) {
					newSet.add(p);
				}
			}

			results = newSet;
		}

		return results;

	}

}
