/*
 * Shows a personal schedule that merges bookmarked presentations, sessions holding a bookmarked
 * presentation and stored user meetings, with a text filter, day buttons and an optional credit
 * bar. filterItems reloads rows from storage only when cachedRows is null, which onResume forces,
 * fills dayLabels, then narrows the rows by text, selectedDay and the credit cap. onDataLoaded
 * wraps the list in a new adapter with section headers and builds the day footer once. Creation
 * and swipe refresh may start retrieval code 26, whose start and end bus events are consumed here
 * and handed to the UI thread.
 */
package com.velnevio.mydefaultpname.meeting;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.access.AccessChecker;
import app.decoration.HeaderDecoration;
import landerix.FooterBuilder;
import image.display.ImageConfig;
import app.launcher.ActivityLauncher;
import app.dravoria.ActionBarFactory;
import app.model.EndPosition;
import app.model.StartPosition;
import app.navigation.MessageException;
import app.navigation.Navigation;
import app.bookmark.ui.ItemSource;
import app.table.DefaultBannerController;
import app.session.SessionState;
import app.net.protocol.EmptyParams;
import app.schedule2.ScheduleHelper;
import app.util.AppHelper;
import app.util.DateFormats;
import app.util.TimeOffset;
import app.settingsrows.ThumbnailBinder;

import butterknife.BindView;

import com.velnevio.eventsatfmi.R;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.banners.BannerViewBinder;
import com.velnevio.mydefaultpname.base.BaseRecyclerActivity;
import com.velnevio.mydefaultpname.config.EventJson;
import com.velnevio.mydefaultpname.presentations.Presentation;
import com.velnevio.mydefaultpname.presentations.PresentationData;
import com.velnevio.mydefaultpname.presentations.PresentationLoader;
import com.velnevio.mydefaultpname.presentations.PresentationSettings;
import com.velnevio.mydefaultpname.presentations.PresentationNumberFormat;
import com.velnevio.mydefaultpname.recycler.AdapterBuilder;
import com.velnevio.mydefaultpname.recycler.RecyclerRowAdapter;
import com.velnevio.mydefaultpname.sessions.NumberTitleFormatter;
import com.velnevio.mydefaultpname.sync.SyncDataDao;

import java.sql.SQLException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public class MyScheduleSearchActivity extends BaseRecyclerActivity<MeetingListItem>
		implements SwipeRefreshLayout.OnRefreshListener, RadioGroup.OnCheckedChangeListener {

	/**
	 * Swipe refresh starts a new retrieval only when more than this has passed since
	 * lastRefreshTime; a sooner pull just stops the spinner.
	 */
	private static final long REFRESH_INTERVAL_MS = TimeUnit.SECONDS.toMillis(20); 		// 20 seconds

	/**
	 * True until the first filterItems call, which uses it to try preselecting today's day while
	 * the event is running.
	 */
	private volatile boolean initialLoad = true;

	private RecyclerRowAdapter scheduleAdapter = null;
	/**
	 * Last list given to onDataLoaded; onItemClick indexes it by click position, so it must stay
	 * in step with the adapter built from it.
	 */
	private List scheduleItems;

	/** Cached schedule rows; cleared on resume. */
	List cachedRows = null;

	/**
	 * Running sum of ceHours over the shown rows, clamped to the bar maximum; reset on each credit
	 * pass in filterItems and read by bindCreditBar.
	 */
	private Double earnedCredits = 0.0;

	/**
	 * Supplies bookmarked presentations and per-session presentation lists to filterItems; created
	 * in onCreate.
	 */
	private PresentationLoader presentationStore;
	/**
	 * Queried in filterItems for the user's stored meetings.
	 */
	private EmailClickListener meetingStore;
    SwipeRefreshLayout swipeRefresh = null;
	/**
	 * Label lookup; label 47 names meetings in the add button and label 6 prefixes room and
	 * location subtitles.
	 */
	private MessageException labels;

	/**
	 * When the last retrieval was started; saved under "refreshTime" so the 20-second throttle
	 * survives recreation.
	 */
	private long lastRefreshTime;

	/**
	 * Day-button footer; resetViews hides it with INVISIBLE, which keeps its layout space, and
	 * buildSideIndex shows it again.
	 */
	@BindView(R.id.filter_footer) RelativeLayout landeRix = null;
	@BindView(R.id.footer_filter_group) RadioGroup filterRadioGroup = null;

	/**
	 * Day key used to filter rows; null or "All" means every day. Written by onCheckedChanged,
	 * filterItems and onDataLoaded, hence volatile.
	 */
	private volatile String selectedDay = null;
	/**
	 * Cleared by the first onDataLoaded so the day footer is built only once per activity
	 * instance.
	 */
	boolean initialSetupPending = true;
	/**
	 * Today's month-day string, set by filterItems during a running event; onDataLoaded preselects
	 * it if it is a day key and then clears it.
	 */
	private String pendingDayFilter = null;
	private EventJson eventJson;

    private HeaderDecoration headerDecoration = null;
    private AudioBinder audioBinder;

    /**
     * Text filter for presentation data in filterItems; meetings are matched by hand there
     * instead.
     */
    private DefaultBannerController searchEngine = new DefaultBannerController(19);
	// Never read; the presentation loader has no context-free constructor, so it stays unset.
	private PresentationLoader searchHelper = null;

	/**
	 * Day key to button label in insertion order. It is never cleared, and re-putting an existing
	 * key keeps its position, so "All", put first, stays the first entry.
	 */
	private volatile LinkedHashMap dayLabels = new LinkedHashMap<>();

	/**
	 * Shared across instances; passed to the row cache and the thumbnail binder.
	 */
	protected static ImageConfig sharedHelper = ActivityLauncher.createImageConfig(true, true);



	@Override
	protected final int getLayoutResId() {
		return R.layout.my_schedule_search;
	}

	@Override
	protected final void resetViews() {
		super.resetViews();
		landeRix.setVisibility(View.INVISIBLE);
	}

    @Override
	protected final void buildSideIndex() {
		super.buildSideIndex();
		landeRix.setVisibility(View.VISIBLE);
	}

    @Override
    public final boolean isSearchEnabled() {
        return true;
    }

    @Override
    public final boolean isBookmarkEnabled() {
        return false;
    }

	/**
     * Builds the text binder for the schedule rows.
	 */
	private TextViewBinder createTextBinder() {
        // Number formats and presentation settings are read from the current config each time, and
        // a new binder is made on every onDataLoaded.
        return new TextViewBinder(
                new NumberTitleFormatter(getConfigInfo().getSessionNumberFormat()),
                new PresentationNumberFormat(getConfigInfo().getPresNumberFormat(), getConfigInfo().hasPresentationNumbers()),
                getConfigInfo().getEventJson().getPresentationSettings());
	}

	/**
	 * Builds the row cache for the schedule rows.
	 */
	private RowCache createRowCache() {
		// Built fresh on every onDataLoaded and used as the adapter's bookmarked binder; the inner
		// checker wraps the presentation loader and a sync DAO for the current conference.
		return new RowCache(
                analytics,
                new ItemSource(
                        new AccessChecker(
                                5,
                                getConference(),
                                new ScheduleHelper(
                                        presentationStore,
                                        new AccessChecker(
                                                getApplicationContext(),
                                                new SyncDataDao(
                                                        getApplicationContext(),
														getConference())))),
                                        analytics,
                                        sharedHelper,
                                        this
                )
		);
	}

	@Override
	protected final void setupViews() {
		// Action bar titled with the configured My Plan label; the banner binder resolves the
		// "Default" banner.
		menuHelper = ActionBarFactory.create(16, getConference());
		menuHelper.setTitle(getConfigInfo().getLabelMyPlan());

		setBannerView(new BannerViewBinder(getAppInfo(), getBannerView(), analytics, getTileHelper()).resolveBanner("Default"));
	}

	@Override
	public final void onRefresh() {
		// Example: a pull 5 s after the last start gives 5000 ms, not over 20000, so no request is
		// made and the spinner is stopped here.
		if (System.currentTimeMillis() - lastRefreshTime > REFRESH_INTERVAL_MS) {
			Navigation.startRetrieveData(26, getConference().getEventId());
		} else {
			swipeRefresh.setRefreshing(false);
		}
	}

	@Override
	public final void onCheckedChanged(RadioGroup group, int checkedId) {
		// Each day radio button carries its day key as its tag; the "All" button maps to null so
		// filterItems applies no day filter.
		selectedDay = (String) group.findViewById(checkedId).getTag();
		if (selectedDay.equals("All")) {
			selectedDay = null;
		}
        // Reruns filtering with the current search text so the new day takes effect.
        clearFilter();
        startFilter(filterText.getText());
	}
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // filterItems reads both stores, so they are created here before any filtering.
        presentationStore = new PresentationLoader(getApplicationContext(), getConference());
        meetingStore = new EmailClickListener(getApplicationContext());

		labels = new MessageException(getConfigInfo().getLabels());

        TextView addMeetingTv = findViewById(R.id.add_meeting_tv);
        // Colors apply only when the config defines them; Color.parseColor throws on text it can't
        // parse.
        if (getConfigInfo() != null && AppHelper.hasText(getConfigInfo().getNavBgColor())) {
            Drawable buttonColor =
                    new ColorDrawable(Color.parseColor(getConfigInfo().getNavBgColor()));
            addMeetingTv.setBackground(buttonColor);
        }
        if (getConfigInfo() != null && AppHelper.hasText(getConfigInfo().getNavFgColor())) {
            addMeetingTv.setTextColor(Color.parseColor(getConfigInfo().getNavFgColor()));
        }

        // Label 47 fills the add button's format string; when it is empty the word "Meeting" is
        // used.
        String startTitle = labels.getLabel(47);
        if(TextUtils.isEmpty(startTitle)) {
            addMeetingTv.setText(String.format(getString(R.string.add_meeting_hyphens), "Meeting"));
        } else {
            addMeetingTv.setText(String.format(getString(R.string.add_meeting_hyphens), labels.getLabel(47)));
        }

		eventJson = getConfigInfo().getEventJson();

		addMeetingTv.setOnClickListener(
				new AddMeetingClickListener(this));

        swipeRefresh = findViewById(R.id.swipe_container);
        swipeRefresh.setOnRefreshListener(this);

		// Only a fresh start requests data and stamps lastRefreshTime; on recreation the time
		// comes back through onRestoreInstanceState.
		if (savedInstanceState == null) {
            Navigation.startRetrieveData(26, getConference().getEventId());
			lastRefreshTime = System.currentTimeMillis();
		}

		// The layout manager handed to setAdapter is read back with getAdapter and set on the
		// recycler view.
		setAdapter(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
		getRecyclerView().setLayoutManager(getAdapter());

        // Kept in a field because onDataLoaded replaces its headers on every load.
        headerDecoration = new HeaderDecoration(
                getResources().getDimensionPixelSize(R.dimen.recycler_header_height));
        getRecyclerView().addItemDecoration(headerDecoration);
	}


	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position indexes scheduleItems, the same list the current adapter was built from.
		MeetingListItem row = ((List<MeetingListItem>)scheduleItems).get(position);
		// Session rows open a presentation search for that session (option 9) with its id, date
		// and title; presentation rows open the presentation; all other rows are meetings.
		if (row.isSession()) {
			PresentationData presentation = row.getPresentation();
			Bundle b = new Bundle();
			b.putInt("searchOption", 9);
			b.putString("sessionId", presentation.getSessionID());
			b.putString("date", presentation.getDate());
			b.putString("sessionName", presentation.getTitle());
			Navigation.openPresentationSearchBundle(this, b);
		} else if (row.isPresentation()) {
			Navigation.openPresentation(this, row.getItemId());
		} else {
			MeetingActivity.launch(this, row.getItemId());
		}
	}

    @Override
    protected final void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Restores the throttle time written by onSaveInstanceState.
        if (savedInstanceState != null) {
            lastRefreshTime = savedInstanceState.getLong("refreshTime");
        }
    }

	@Override
	protected final void onResume() {
        // Dropping the cache before super.onResume() makes the next filterItems call reload
        // bookmarks and meetings from storage instead of reusing old rows.
        cachedRows = null;
        super.onResume();
	}

    @Override
    protected final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("refreshTime", lastRefreshTime);
    }

	public static final int NO_OPTION = 0;

	/**
	 * Priority 1 runs this ahead of lower-priority subscribers, and cancelling keeps them from
	 * also handling retrieval code 26; other codes pass through untouched.
	 */
	@org.greenrobot.eventbus.Subscribe(priority = 1)
	void onEvent(StartPosition endEvent) {
		if (endEvent.getValue() == 26) {
			org.greenrobot.eventbus.EventBus.getDefault().cancelEventDelivery(endEvent);
			runOnUiThread(new RefreshRunnable(this, 1));
		}
	}

	/**
	 * Same handling as the start event, except the runnable gets 0 instead of 1.
	 */
	@org.greenrobot.eventbus.Subscribe(priority = 1)
	public void onEvent(EndPosition endEvent) {
		if (endEvent.getValue() == 26) {
			org.greenrobot.eventbus.EventBus.getDefault().cancelEventDelivery(endEvent);
			runOnUiThread(new RefreshRunnable(this, 0));
		}
	}

	@Override
	public final void onDataLoaded(List loadedData) {

		// Stored first because onItemClick and the header builder both read it.
		scheduleItems = loadedData;

		TextViewBinder textBinder = createTextBinder();

		RowCache cache = createRowCache();

		audioBinder = new AudioBinder();

       BoundHelper boundHelper =  new BoundHelper();

		// A new adapter with new binders is built on every load and replaces the previous one.
		AdapterBuilder helper = new AdapterBuilder();
		helper.setItems(loadedData);
		helper.setTitleBinder(textBinder);
		helper.setItemClickListener(this);
		helper.setAudioBinder(audioBinder);
		helper.setLayoutRes(R.layout.my_schedule_listable_row);
		helper.setContinuableBinder(boundHelper);
		helper.setThumbnailBinder(new ImageViewBinder(analytics, sharedHelper));
		helper.setBookmarkedBinder(cache);

		scheduleAdapter = helper.build(this);
		getRecyclerView().setAdapter(scheduleAdapter);

		// Section headers are computed from scheduleItems, the same list the adapter shows.
		headerDecoration.setHeaders(new AccessChecker(7, scheduleItems, new HeaderCallback(this, 2)).buildSections());

		// The day footer is built only on the first load; later loads keep its buttons and
		// selection.
		if (initialSetupPending) {
			initialSetupPending = false;
			FooterBuilder b = new FooterBuilder(this);
			b.setStyleLevel(getConfigInfo().getHomeScreenVersion());
			b.setPrimaryColor(getConfigInfo().getNavFgColor());
			b.setStrokeColor(getConfigInfo().getNavBgColor());
			b.setOnCheckedChangeListener(this);
			// Counts lines in the configured day-button date pattern: split with limit -1 keeps
			// trailing empty parts, so "EEE\nMMM d" gives 2 parts, maxRows 1, and setMaxLines(2).
			int maxRows;
			if (AppHelper.isLargeScreen(this)) {
				maxRows = eventJson.getPresentationSettings().getMyPlanDayButtonFormat().split("\n", -1).length - 1;
			} else {
				maxRows = eventJson.getPresentationSettings().getMyPlanDayButtonPhoneFormat().split("\n", -1).length - 1;
			}
			b.setMaxLines(maxRows + 1);
			b.setOptions(dayLabels);
			// A pending day wins only if it is a key in dayLabels; filterItems already set
			// selectedDay to it in that case, so only the footer is told here.
			if (AppHelper.hasText(pendingDayFilter)) {
				String triggeredFilter = pendingDayFilter;
				boolean usePending = false;
				Set filters = dayLabels.keySet();
				for (Iterator i = filters.iterator(); i.hasNext(); ) {
					String filter = (String) i.next();
					if (filter.equals(triggeredFilter)) {
						usePending = true;
						break;
					}
				}
				if (usePending) {
					b.setSelectedValue(pendingDayFilter);
					pendingDayFilter = null;
				} else {
					// Once filterItems has filled the map, its first entry is "All", which
					// filterItems treats as no day filter.
					b.setSelectedValue((String)dayLabels.values().toArray()[0]); // set it to the first day
					selectedDay = (String)dayLabels.keySet().toArray()[0]; // set it to the first day
				}
			} else {
				b.setSelectedValue((String)dayLabels.values().toArray()[0]); // set it to the first day
				selectedDay = (String)dayLabels.keySet().toArray()[0]; // set it to the first day
			}
			// Fills the bound footer layout and radio group, with this activity as the check
			// listener.
			b.build().populateGroup(landeRix, filterRadioGroup);
		}
	}

	@Override
	public final List filterItems(CharSequence filter) {

        // state carries the appEventID label for the meeting query; calendar is shared with
        // meetingRows and the day labelling below.
        SessionState state = new SessionState();
        Calendar calendar = Calendar.getInstance();

		// Rows are rebuilt from storage only when the cache is null; otherwise the text and day
		// filters run over the cached rows.
		if (cachedRows == null) {

			if (EventScribeApplication.getAccountDetails() != null && EventScribeApplication.getAccountDetails().getAppEventID() != null) {
				state.putLabel("appEventID", EventScribeApplication.getAccountDetails().getAppEventID());
			}
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("appEventID", getConfigInfo().getAppEventID());

			List presentations = Collections.emptyList();
			// Any failure here leaves an empty presentation list, so meetings still show.
			try {
				presentations = presentationStore.getBookmarkedList(getConfigInfo().getByDaySorting(), getConference(), params, getConfigInfo().enforceStrictSessions()).getItems();
			} catch (Exception ignored) {
			}

			// The state is reset and the same appEventID label is put again before the meeting
			// query.
			state.reset();
			if (EventScribeApplication.getAccountDetails() != null && EventScribeApplication.getAccountDetails().getAppEventID() != null) {
				state.putLabel("appEventID", EventScribeApplication.getAccountDetails().getAppEventID());
			}
			List dbMeetings = meetingStore.query(state);

            ArrayList rows = new ArrayList<MeetingListItem>();
            cachedRows = rows;

			// Presentation rows come first, then meetings; the later sort is stable, so this order
			// only decides among equal items.
			rows.addAll(presentationRows(presentations));
			rows.addAll(meetingRows(dbMeetings, calendar));

			List reference = cachedRows;
			List results = new ArrayList();
			for (int i=0; i<reference.size(); i++) {
				MeetingListItem row = (MeetingListItem)reference.get(i);
				// A session row stays only if at least one presentation in that session, on that
				// date, for this client and event is bookmarked; an SQLException drops the row.
				if (row.isSession()) {
					HashMap<String, String> map = new HashMap<String, String>();
					map.put("sessionID", row.getPresentation().getSessionID());
					map.put("presentationDate", row.getPresentation().getDate());
					map.put("appClientID", getConfigInfo().getAppClientID());
					map.put("appEventID", getConfigInfo().getAppEventID());

					boolean isAllowed = false;
					try {
						List<Presentation> sessionPres = presentationStore.getSortedList("presentationTimeStartUNIX, PresentationTitleSorting COLLATE NOCASE", "", map);
						for (Iterator<Presentation> it = sessionPres.iterator(); it.hasNext();) {
							Presentation p = it.next();
							if (p.isBookmarked()) {
								isAllowed = true;
								break;
							}
						}
					} catch (SQLException e) {
						e.printStackTrace();
						isAllowed = false;
					}

					if (isAllowed) {
						results.add(row);
					}
				} else if (row.isPresentation()) {
					// Presentation rows need their own bookmark, while meeting rows are always
					// kept.
					if (row.getPresentation().isBookmarked()) {
						results.add(row);
					}
				} else {
					results.add(row);
				}
			}

			cachedRows = results;

			// Sorting makes the first and last rows bound the date span checked below.
			Collections.sort(cachedRows);

			dayLabels.put("All", "All");
			int offset = Integer.parseInt(getConfigInfo().getUto());
			TimeOffset self = new TimeOffset(offset);
			// Button labels use the large-screen or phone day pattern from presentation settings,
			// in the device locale.
			DateFormat df = new SimpleDateFormat(AppHelper.isLargeScreen(this) ?
					eventJson.getPresentationSettings().getMyPlanDayButtonFormat() :
					eventJson.getPresentationSettings().getMyPlanDayButtonPhoneFormat(),
					Locale.getDefault());
			boolean hasOnDemandOnly = false;
			List presUNIX = cachedRows;

			// Day buttons are skipped when the sorted rows span more than 14 days or a start time
			// can't be parsed. Example: starts of 1,700,000,000 and 1,701,300,000 s are 1,300,000
			// s apart, which toDays gives as 15, so no day buttons are added.
			try {
				if (presUNIX != null && !presUNIX.isEmpty()) {
					MeetingListItem firstPres = (MeetingListItem) presUNIX.get(0);
					MeetingListItem lastPres = (MeetingListItem) presUNIX.get(presUNIX.size() - 1);

					long calculatedStartDate = new TimeOffset(Integer.parseInt(getConfigInfo().getUto()))
							.secondsToLocalMillis(Long.parseLong(firstPres.getStartUnix()));
					long calculatedEndDate = new TimeOffset(Integer.parseInt(getConfigInfo().getUto()))
							.secondsToLocalMillis(Long.parseLong(lastPres.getStartUnix()));

					long diff = calculatedEndDate - calculatedStartDate;
					long diffDays = TimeUnit.MILLISECONDS.toDays(diff);
					if (diffDays < 0) {
						diffDays = diffDays * -1;
					}
					hasOnDemandOnly = diffDays > 14;
				}
			} catch (Exception e) {
				hasOnDemandOnly = true;
			}

			// Each meeting and each non-on-demand presentation adds its day key with a label
			// formatted from its local start time; a repeated key keeps its first position.
			if (!hasOnDemandOnly) {
				for (int i = 0; i < cachedRows.size(); i++) {
					MeetingListItem row = (MeetingListItem)cachedRows.get(i);
					if (row.getMeeting() != null || ((row.getPresentation() != null) && (!row.getPresentation().isOnDemand()))) {
						calendar.setTimeInMillis(self.secondsToLocalMillis(Long.parseLong(row.getStartUnix())));
						dayLabels.put(row.getDayKey(), df.format(calendar.getTime()));
					}
				}
			}

		}

        // Runs once per activity: during the event, today's month-day becomes pendingDayFilter,
        // and selectedDay as well if it already names a day button.
        if (initialLoad) {
            if (getAppInfo().isCurrentlyGoingOn(true)) {
                DateFormat dateFormat = DateFormats.monthDayFormat;
				pendingDayFilter = dateFormat.format(Calendar.getInstance().getTime());
				if (dayLabels.keySet().contains(pendingDayFilter)) {
					selectedDay = pendingDayFilter;
				}
            }
            initialLoad = false;
        }



		ArrayList<MeetingListItem> results = new ArrayList<MeetingListItem>();
		// Text filtering rebuilds fresh rows from the cached rows' data, with presentation data
		// passed through the search controller.
		if (AppHelper.hasText(filter)) {
			List<PresentationData> presentationRows = new ArrayList<PresentationData>();
			List<MeetingData> meetingRows = new ArrayList<MeetingData>();

			// Rows for which isPresentation() is false go into the meeting list.
			for (Iterator<MeetingListItem> i = cachedRows.iterator(); i.hasNext(); ) {
				MeetingListItem next = i.next();
				if (next.isPresentation()) {
					presentationRows.add(next.getPresentation());
				} else {
					meetingRows.add(next.getMeeting());
				}
			}

			List searchResults = presentationRows;
            searchResults = searchEngine.filter(searchResults, filter);
			results.addAll(presentationRows(searchResults));

			searchResults = meetingRows;
			if (AppHelper.hasText(filter)) {
				ArrayList<MeetingData> filteredResults = new ArrayList<MeetingData>(searchResults.size());
				// A meeting matches when its title, notes or location contains the filter
				// case-insensitively; null fields count as empty and never match. Example: filter
				// "Lunch" matches notes "team lunch at noon".
				for (int i=0; i<searchResults.size(); i++) {
					MeetingData next = (MeetingData)searchResults.get(i);
					String title = next.getTitle();
					String notes = next.getNotes();
					String loc = next.getLocation();
					boolean allowed = false;
					String[] filterThis = new String[]{title, notes, loc};
					for (int x=0; x<3; x++) {
						String value = filterThis[x];
						value = (value == null) ? "" : value.toLowerCase();
						allowed = AppHelper.hasText(value) && value.contains(filter.toString().toLowerCase());
						if (allowed) {
							break;
						}
					}

					if (allowed) {
						filteredResults.add(next);
					}
				}
				searchResults = filteredResults;
			}
			results.addAll(meetingRows(searchResults,calendar));
		} else {
			results.addAll(cachedRows);
		}

		ArrayList<MeetingListItem> finalResults = results;
		// Day filtering keeps rows whose day key equals selectedDay exactly; the size/3 capacity
		// is only a sizing hint.
		if (AppHelper.hasText(selectedDay) && !selectedDay.equalsIgnoreCase("All")) {
			finalResults = new ArrayList<MeetingListItem>(finalResults.size() / 3);
			for (int i=0; i<results.size(); i++) {
				MeetingListItem itm = results.get(i);
				if (selectedDay.equals(itm.getDayKey())) {
					finalResults.add(itm);
				}
			}
		}
		// Sorted again because text-filtered rows were added presentations first, then meetings.
		Collections.sort(finalResults);

		TextView bar = findViewById(R.id.cme_credits);
		PresentationSettings settings = getConfigInfo().getEventJson().getPresentationSettings();
		// An empty or zero flag skips the credit pass. Credits accrue in display order; rows
		// without ceHours are always kept, and a row whose hours can't be parsed is left out of
		// fittingResults, which only matters if the cap is reached.
		if (!AppHelper.isEmptyOrZero(settings.getMyPlanShowCredBar())) {
			SessionState params = new SessionState();
			params.putLabel("appEventID", EventScribeApplication.getAccountDetails().getAppEventID());
			earnedCredits = 0.0;
			double crditBarMax = Double.parseDouble(settings.getMyPlanTotalCreditsBarMax());
			boolean cappedOut = false;
			List<MeetingListItem> fittingResults = new ArrayList<MeetingListItem>();
			for (Iterator i = finalResults.iterator(); i.hasNext(); ) {
				MeetingListItem nextResult = (MeetingListItem) i.next();
				String ceHours = nextResult.getCeHours();

				// ceHours are null for some meetings.
				if (ceHours == null || ceHours.isEmpty()) {
					fittingResults.add(nextResult);
					continue;
				}

				try {
				    double listCeVal = Double.parseDouble(ceHours);
					earnedCredits += listCeVal;

					// Example: a max of 5 with rows of 2, 2 and 2 hours stops at the third row (6
					// > 5), sets earnedCredits to 5 and keeps only the rows before it. A max of 0
					// or less never caps.
					if (crditBarMax > 0 && earnedCredits > crditBarMax) {
						earnedCredits = crditBarMax;
						cappedOut = true;
						break;
					} else {
						fittingResults.add(nextResult);
					}
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}
			}

			// Without a cap, the full list is returned unchanged.
			if (cappedOut) {
				finalResults.clear();
				finalResults.addAll(fittingResults);
			} else {
				fittingResults.clear();
			}

			// bindCreditBar changes views, so it is posted to the UI thread; the bar appears only
			// when credits were earned and the profile flag is "1".
			if (earnedCredits > 0 && settings.getShowCreditsOnProfile().equals("1")) {
				runOnUiThread(() -> bindCreditBar(this, bar, settings));
			}

		}
		return finalResults;
	}

	/**
	 * Shows the bar in the configured colors. Its text is the starting text, the earned total
	 * (e.g. "3.5") and the ending text, trimmed. Clicks go to a listener built from the settings.
	 */
	public static void bindCreditBar(MyScheduleSearchActivity self, TextView bar, PresentationSettings settings) {
		bar.setVisibility(View.VISIBLE);
		bar.setBackgroundColor(Color.parseColor(settings.getMyPlanCredBarBgColor()));
		bar.setTextColor(Color.parseColor(settings.getMyPlanCredBarTextColor()));
		bar.setText(String.format(self.getResources().getString(R.string.CME_Text),
				settings.getMyPlanTotalCreditsBarStartingText(), self.earnedCredits.toString(),
				settings.getMyPlanTotalCreditsBarEndingText()).trim());
		bar.setOnClickListener(new MenuItemViewFactory(settings));
	}


	/**
	 * Turns presentation data into list rows, one per item, in the same order.
	 */
	private ArrayList presentationRows(List items) {
		PresentationSettings settings = getConfigInfo().getEventJson().getPresentationSettings();
		ArrayList results = new ArrayList(items.size());
		new EmptyParams(EventScribeApplication.getAccountDetails().getAccountEventID(),
				EventScribeApplication.getAccountDetails().getAccountClientID())
				.verifyString(getConfigInfo().getSlideFmt());
		for (int x=0; x<items.size(); x++) {
			PresentationData current = (PresentationData)items.get(x);
			ListItemBuilder row = new ListItemBuilder();
			// A missing id marks a stand-alone session header, which takes its start time from the
			// session header.
			boolean isStandAlone = current.getId() == null;
            String startTime = isStandAlone ? current.getSessionHeaderStart() : current.getStart();
            String timeDisplay;
            // Time display "1" gives "<date>, <length>"; anything else gives "<date>, <start> -
            // <end>".
            if (current.getTimeDisplay() != null && current.getTimeDisplay().equals("1")) {
                timeDisplay = current.getDateNoYear() + ", " + current.getTimeLength();
            } else {
                timeDisplay = String.format("%s, %s - %s", current.getDateNoYear(), startTime, current.getEnd());
            }
			row.setId(current.getId());
			row.markAsPresentation();
			row.setSessionHeader(isStandAlone);
			row.setStartUnix(current.getStartUNIX());
			row.setTimeDisplay(timeDisplay);
			row.setIcon(R.drawable.gemiconstaryellow);
			row.setTitle(current.getTitle());
			row.setPresentation(current);
            row.setDate(current.getDateNoYear());
            row.setCeHours(current.getCeHours());
			row.setCeStartingText(settings.getCeStartingText());
			row.setCeEndingText(settings.getCeEndingText());
			row.setCeCreditColor(settings.getCeCreditColor());

			// A subtitle is built only when there is a room: "<label 6>: <room>", then ":
			// <authors>" if authors exist, with the author HTML reduced to plain text.
			if (AppHelper.hasText(current.getRoom())) {
				StringBuilder locationLabel = new StringBuilder();
				if (AppHelper.hasText(current.getRoom())) {
					locationLabel.append(labels.getLabel(6));
					locationLabel.append(": ");
					locationLabel.append(current.getRoom());
				}

				if (AppHelper.hasText(current.getAuthorsDisplay())) {
					if (AppHelper.hasText(current.getRoom())) {
						locationLabel.append(": ");
					}
					locationLabel.append(Html.fromHtml(current.getAuthorsDisplay()));
				}

				if (locationLabel.length() > 0) {
					row.setSubtitle(locationLabel.toString());
				}
			}

            // Thumbnails are set only for presentations that have slides for this conference.
            if (current.hasSlides(getConference())) {
                row.setThumbnailUrl(current.getThumbnailUrl());
            }

			MeetingListItem listItem = new MeetingListItem(row);
			results.add(listItem);
		}
		return results;
	}

	/**
	 * Turns meeting data into rows. Start times use the config's UTC offset, and the display
	 * strings use the shared calendar.
	 */
	private ArrayList meetingRows(List meetings, Calendar calendar) {
		ArrayList results = new ArrayList(meetings.size());
		int offset = Integer.parseInt(getConfigInfo().getUto());
		TimeOffset toffset = new TimeOffset(offset);
		for (int x=0; x<meetings.size(); x++) {
			MeetingData current = (MeetingData)meetings.get(x);
			ListItemBuilder row = new ListItemBuilder();
			row.setId(current.getId() + "");
			row.setIcon(R.drawable.user_meeting);
			row.setStartUnix(current.getStartUnix(toffset));
			row.setTimeDisplay(current.getDisplayTimeSpan(calendar));
			row.setMeeting(current);
            row.setDate(current.getDateNoYear(calendar));

			row.setTitle(current.getTitle());
			// The subtitle is "<label 6>: <location>", and it is set only when a location exists.
			if (AppHelper.hasText(current.getLocation())) {
				StringBuilder location = new StringBuilder();
				if (AppHelper.hasText(current.getLocation())) {
					location.append(labels.getLabel(6));
					location.append(": ");
					location.append(current.getLocation());
				}
				if (location.length() > 0) {
					row.setSubtitle(location.toString());
				}
			}

			MeetingListItem listItem = new MeetingListItem(row);
			results.add(listItem);
		}
		return results;
	}


}
