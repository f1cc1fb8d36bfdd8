/*
 * Builds a searchable list of presentations from a local repository, with the query, sort and row
 * grouping chosen by a search mode and sort order read from the launching intent's bundle.
 * onCreate parses that bundle, creates the repository and may call filterItems once before
 * super.onCreate. When the session profile page setting is on and the session exists, it also
 * fills a header with the session's details, presenters, badges, custom fields and a secondary
 * menu. filterItems stores its result in presentationList and sets displayMode as a side effect,
 * and showResults reads both fields to filter the list and pick an adapter. Row clicks go through
 * openPresentation, which opens either a nested session search or a single presentation.
 */
package com.velnevio.mydefaultpname;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import app.util.SharedHelpers;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velnevio.eventsatfmi.R;
import com.velnevio.mydefaultpname.account.BoostRoleChecker;
import com.velnevio.mydefaultpname.badges.BadgeGridBuilder;
import com.velnevio.mydefaultpname.banners.BannerViewBinder;
import com.velnevio.mydefaultpname.base.BaseSearchActivity;
import com.velnevio.mydefaultpname.config.EventJson;
import com.velnevio.mydefaultpname.config.SessionSettings;
import com.velnevio.mydefaultpname.menu.MenuViewBuilder;
import com.velnevio.mydefaultpname.presentations.Presentation;
import com.velnevio.mydefaultpname.presentations.PresentationData;
import com.velnevio.mydefaultpname.presentations.PresentationList;
import com.velnevio.mydefaultpname.presentations.PresentationLoader;
import com.velnevio.mydefaultpname.presentations.PresentationNumberFormat;
import com.velnevio.mydefaultpname.presentations.PresentationParams;
import com.velnevio.mydefaultpname.presentations.PresentationSettings;
import com.velnevio.mydefaultpname.presentations.PresentationShareable;
import com.velnevio.mydefaultpname.presenters.PresenterData;
import com.velnevio.mydefaultpname.presenters.PresenterDataStore;
import com.velnevio.mydefaultpname.presenters.PresentersWithPdf;
import com.velnevio.mydefaultpname.sessions.NumberTitleFormatter;
import com.velnevio.mydefaultpname.sessions.Session;
import com.velnevio.mydefaultpname.sessions.SessionDao;
import com.google.gson.Gson;
import com.makeramen.roundedimageview.RoundedImageView;
import app.util.UiHelpers;

import app.dravoria.ActionBarFactory;
import slides.ui.PresentationListAdapter;
import slides.ui.SectionedPresentationAdapter;
import app.menu.MenuState;
import app.ui.ItemComparator;
import org.greenrobot.eventbus.EventBus;
import landerix.FooterBuilder;
import app.util.AlphaNumComparator;
import app.util.AppHelper;
import image.display.ImageConfigBuilder;
import app.image.ProgressImageListener;
import app.launcher.ActivityLauncher;
import app.labels.LabelLookup;
import app.navigation.Navigation;
import app.session.SessionState;
import app.messages.ToastMessage;
import common.ui.SwipeDetector;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Screen for presentation search results, optionally topped by a session profile header, built on
 * the base search activity's list, filter and results hooks.
 */
public class PresentationSearchActivity extends BaseSearchActivity {
	/**
	 * Parsed from the intent bundle in onCreate; supplies the session id, date, track name, where
	 * map, filter flags and search mode used below.
	 */
	private PresentationParams presentationParams;

	//Display Mode Constants
	final public static int DEFAULT_VIEW_TYPE = 0;

	/**
	 * Runs a new SessionDao lookup on every call, so onCreate queries the database again each time
	 * it calls this. Callers compare the result with null.
	 */
	private Session getCurrentSession() {
		return (new SessionDao(getApplicationContext(), getConference()))
				.getSession(presentationParams.getSessionId());
	}

	/**
	 * The "bundle" extra of the launching intent. onCreate and showResults read from it directly,
	 * so it has to be present.
	 */
	private Bundle					intentBundle;

	/**
	 * Created in showResults; onItemClick reads the clicked item from it by list position.
	 */
	BaseAdapter						listAdapter				= null;
	/**
	 * Holds the most recent filterItems result, which showResults filters again and hands to the
	 * adapter.
	 */
	PresentationList			presentationList	= null;

	/**
	 * Set back to true on every filterItems call and passed to both adapter types.
	 */
	boolean							expandGroups			= true;

	// values that can be passed in for advance search mode
	int									searchMode				= 0;
	/**
	 * Read by showResults: -1 selects the flat list adapter, 2 the sectioned adapter with the side
	 * index shown, and any other value (1, 3, 4) the sectioned adapter with that value passed on.
	 */
	int									displayMode				= 1;
	/**
	 * Display flags handed unchanged to whichever adapter showResults builds.
	 */
	boolean							showThumbnails		= true;
	boolean							showBadges				= true;
	boolean							showTrackBanner		= true;
	/**
	 * Created at the start of onCreate, before the early filterItems call, because every query in
	 * filterItems goes through it.
	 */
	PresentationLoader		presentationRepository	= null;
	/**
	 * Stays empty unless the "sortFilter" extra has text. In search mode 17 it is parsed with
	 * Integer.parseInt, so that mode needs a numeric value such as "72".
	 */
	private String					sortOrder					= "";

	/**
	 * Copied from config in onCreate and passed to every getFilteredList call.
	 */
	private Boolean					enforceStrictSessions		= false;
	/**
	 * True only when the session profile page setting is true and getCurrentSession finds a
	 * session. It turns on the info bar, turns off search and the bookmark filter, and suppresses
	 * the date footer.
	 */
	private Boolean					sessionProfileMode			= false;

	/**
	 * Configured once per instance by the initializer block below, which runs before the
	 * constructor body.
	 */
	final ImageConfigBuilder	imageConfigBuilder				= new ImageConfigBuilder();

	{
		imageConfigBuilder.setCacheOnDisk(true);
		imageConfigBuilder.setCacheInMemory(true);
		imageConfigBuilder.resetCache();
		imageConfigBuilder.reset();
		imageConfigBuilder.build();
	}

	/**
	 * The filter footer layout; showResults makes it visible only when footer dates were passed
	 * in.
	 */
	RelativeLayout					landeRix					= null;
	RadioGroup							footerFilterGroup			= null;
	Handler									handler								= new Handler(
																											Looper.getMainLooper());

	/**
	 * Attached by showResults to the date footer's radio group.
	 */
	private RadioGroup.OnCheckedChangeListener	footerCheckListener							= new DateSelectionListener(
																											this);

	// METHODS
	final void openPresentation(Presentation schedule) {
		// A null id marks a session row rather than a presentation. It opens another search in
		// mode 9 scoped to that session and the current date, adding the track name only when this
		// screen is a mode 7 search and the row has a track.
		if (schedule.getId() == null) {
			HashMap<String, String> args = new HashMap<String, String>();
			args.put("sessionId", schedule.getSessionId());
			args.put("date", presentationParams.getDate());
			args.put("sessionName", schedule.getTitle());
			if (AppHelper.hasText(schedule.getTrack())
					&& searchMode == 7) {
				args.put("trackName", presentationParams.getTrackName());
			}
			Navigation.openPresentationSearch(this,
					9, args);
		} else {
			// Rows with an id open the single presentation screen.
			Navigation.openPresentation(this, schedule.getId());
		}
	}

	/**
	 * Inflates one clickable row per presenter into presenterHolder, showing name, organization,
	 * photo, role and a handout icon for presenters whose id is a key in pdf. A row without a
	 * photo hides its icon as INVISIBLE so its text stays aligned with rows that have photos. If
	 * no presenter has a photo, every icon becomes GONE instead. For example, with three
	 * presenters and no photos, all three icons collapse and the names start at the left edge.
	 */
	private void addPresenterRows(List<PresenterData> presenterDataList,
			Map<?, ?> pdf, LinearLayout presenterHolder) {
		StringBuilder presenterBuilder = new StringBuilder();
		final LayoutInflater inflater = (LayoutInflater)
				getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		EventJson eventJson = getConfigInfo().getEventJson();
		// True only when the event JSON, its settings and the suppression flag are all present and
		// set; a missing object counts as false.
		boolean isExpertsSearch = eventJson != null
				&& eventJson.getSettings() != null &&
				eventJson.getSettings().isSpeakerRoleSuppressed();

		// A separate builder from the field; build() is called once per row that loads a photo.
		final ImageConfigBuilder builder = new ImageConfigBuilder();
		builder.setCacheInMemory(true);
		builder.setCacheOnDisk(true);

		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		// Margins are in pixels: 10 above and 10 below each row.
		lp.setMargins(0, 10, 0, 10);

		boolean atLeastOneHasAPhoto = false;
		ArrayList<ImageView> roundedPhotoList = new ArrayList<ImageView>();

		for (PresenterData presenterData : presenterDataList) {
			// The one StringBuilder is reused, so it is emptied for each presenter.
			presenterBuilder.setLength(0);

			// Inflated without a parent; the row gets its layout params when it is added at the
			// end of the loop.
			View thisRow = inflater.inflate(
					R.layout.presentation_presenter_row, null);
			thisRow.setOnClickListener(new PresenterClickListener(
					this, presenterData));

			TextView rowTitleTV = (TextView)
					thisRow.findViewById(R.id.row_title_tv);

			presenterBuilder.append(presenterData.getFulln());

			rowTitleTV.setText(presenterBuilder.toString());

			if (AppHelper.hasText(presenterData.getOrg())) {
				TextView rowSubheadTV =
						(TextView) thisRow.findViewById(R.id.row_subhead_tv);
				rowSubheadTV.setVisibility(View.VISIBLE);
				rowSubheadTV.setText(presenterData.getOrg());
			}

			RoundedImageView presenterImage = (RoundedImageView) thisRow
					.findViewById(R.id.row_icon_iv);
			if (AppHelper.hasText(presenterData.getPhoto())) {
				analytics.displayImageWithOptionsAndListener(presenterImage,
						new ProgressImageListener(), builder.build(),
						presenterData.getPhoto());

				atLeastOneHasAPhoto = true;
			} else {
				presenterImage.setVisibility(View.INVISIBLE);
				// Kept so the loop below can collapse these icons when no row has a photo.
				roundedPhotoList.add(presenterImage);
			}

			ImageView handoutIconIV = (ImageView)
					thisRow.findViewById(R.id.presenter_handout_iv);
			// The handout map is keyed by presenter id; only key presence matters, not the value.
			if (pdf.containsKey(presenterData.getId())) {
				handoutIconIV.setVisibility(View.VISIBLE);
			} else {
				handoutIconIV.setVisibility(View.INVISIBLE);
			}

			// the role is hidden when the event suppresses speaker roles
			if (!isExpertsSearch) {
				TextView presenterRoleTV = (TextView) thisRow
						.findViewById(R.id.role_tv);

				String presenterRole = presenterData.getRole();
				// The role label stays in its layout state when the role is blank, and the label
				// text gets a trailing colon, e.g. "Chair:".
				if (AppHelper.hasText(presenterRole)) {
					presenterRoleTV.setText(
							String.format("%s:", presenterRole));
					presenterRoleTV.setVisibility(View.VISIBLE);
				}
			}

			presenterHolder.addView(thisRow, lp);
		}

		if (!atLeastOneHasAPhoto) {
			for (ImageView eachRoundedPhoto : roundedPhotoList) {
				eachRoundedPhoto.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Creates the action bar helper for the current conference and replaces the banner view with
	 * one resolved under the "Presentations" key.
	 */
	@Override
	protected final void setupViews() {
		menuHelper = ActionBarFactory.create(16,
				getConference());
		setBannerView(new BannerViewBinder(getAppInfo(), getBannerView(),
				analytics, getTileHelper()).resolveBanner(
				"Presentations"));
	}

	/**
	 * Casts the clicked item to Presentation, so every item in either adapter has to be one.
	 */
	@Override
	final public void onItemClick(AdapterView parent, View view,
			int position, long id) {
		openPresentation((Presentation) listAdapter.getItem(position));
	}

	/**
	 * Builds the where map, picks a repository query by search mode and sets displayMode for
	 * showResults. Modes that return early skip the special notes and ARS searches, the session
	 * sort, the browse-by-title filter and private presentation removal. Modes that break out of
	 * the switch share the getSortedList query with defaultSort, then go through those steps. An
	 * SQLException triggers refreshOnUi and an empty list.
	 */
	@Override
	public final List filterItems(CharSequence filterString) {
		try {
			// Every new search expands the groups again.
			expandGroups = true;
			// Resolves to "presentationTimeStartUNIX, PresentationTitleSorting COLLATE NOCASE":
			// start time first, then title without case.
			String defaultSort = String.format("%s COLLATE NOCASE",
					TextUtils.join(", ", new String[] {
							"presentationTimeStartUNIX",
							"PresentationTitleSorting" }));

			HashMap<String, String> whereMap = presentationParams.getWhereMap();

			// Every query is limited to schedule code "P" and, further down, to the current
			// account's client and event ids.
			whereMap.put("scheduleCode", "P");

			// Bookmark filter ON
			if (bookmarkFilterOn)
				whereMap.put("bookmarked", "1");

			// displayMode is not reset at the start, so branches that never assign it (modes 2, 5,
			// 6 and 10 with sessions shown) keep the value left by this step or by an earlier
			// call.
			if (presentationParams.isCompactList()) {
				displayMode = 3;
			}

			// A date or time filter wins over the compact list: with both set, displayMode ends at
			// 1.
			if (presentationParams.isDateFilter()
					|| presentationParams.isTimeFilter()) {
				displayMode = 1;
			}

			// Account Items
			whereMap.put("appClientID", EventScribeApplication
					.getAccountDetails().getAppClientID());
			whereMap.put("appEventID",
					EventScribeApplication.getAccountDetails().getAppEventID());

			// advanced search modes
			switch (searchMode) {

			case 2:
				// Session mode uses its own query, ignores defaultSort and keeps displayMode as it
				// is.
				presentationList = presentationRepository.getForSession(filterString,
						whereMap);
				return presentationList;

			case 16:
				// Title order with the sectioned adapter and side index; the query itself runs
				// after the switch.
				displayMode = 2;
				defaultSort = String.format("%s COLLATE NOCASE",
						"PresentationTitleSorting");
				break;

			case 17: {
				presentationList = presentationRepository.getFilteredList(
						filterString, getConfigInfo().getByDaySorting(),
						getConference(), whereMap,
						this.enforceStrictSessions);

				// The numeric sort code sets both the display mode and the comparator. For example
				// "73" gives the flat list (-1) with comparator 18, while "71" gives displayMode 1
				// with the default comparator 19.
				int sortType = Integer.parseInt(sortOrder);
				switch (sortType) {
						case 71:
							displayMode = 1;
							break;
						case 73:
							displayMode = -1;
							break;
						default:
							displayMode = 2;
						break;
				}

				ItemComparator inSessionComparator;
				switch (sortType) {
						case 72:
							inSessionComparator = new ItemComparator(17);
							break;
						case 73:
							inSessionComparator = new ItemComparator(18);
							break;
						default:
							inSessionComparator = new ItemComparator(19);
							break;
				}

				Collections.sort(presentationList, inSessionComparator);
				return presentationList;
			}

			case 5:
				// Upcoming items sorted by start time then title. onCreate uses this mode's empty
				// result to close the screen.
				presentationList = presentationRepository.getUpcoming(
						defaultSort, filterString, whereMap);
				return presentationList;

			case 6:
				presentationList = presentationRepository.getWithNotes(
						filterString, whereMap);
				return presentationList;

			case 7:
				// Used only when sessions are shown; otherwise mode 7 falls back to date grouping
				// and the shared query.
				displayMode = -1;
				if (getConfigInfo().showSessions()) {
					presentationList = presentationRepository.getFilteredList(
							filterString, getConfigInfo().getByDaySorting(),
							getConference(), whereMap,
							this.enforceStrictSessions);

					// SORTBYTITLE uses the list's natural order, SORTBYDATE keeps the repository
					// order, and anything else sorts the items with comparator 12.
					if (sortOrder.equals("SORTBYTITLE")) {
						displayMode = 2;
						Collections.sort(presentationList);
					} else if (sortOrder.equals("SORTBYDATE")) {
						displayMode = 1;
					} else {
						displayMode = 1;
						Collections.sort(presentationList.getItems(),
								new ItemComparator(12));
					}

					return presentationList;
				} else {
					displayMode = 1; // there are no sessions, so we should sort
														// by date
				}
				break;

			// search by presenter
			case 8: {
				// Each presenter sort picks its own SQL order clause: date sorts by start time
				// then title, SORTBYPRESNUM by numberSorting, and the default by title. The
				// default passes false as the last argument instead of true.
				if (sortOrder.equals("SORTBYDATE")) {
					displayMode = 1;
					presentationList = presentationRepository
							.getForPresenter(presentationParams.getPresenterWhere(), filterString,
									whereMap,
									"presentationTimeStartUNIX, PresentationTitleSorting COLLATE NOCASE",
									true);
				} else if (sortOrder.equals("SORTBYPRESNUM")) {
					displayMode = -1;
					presentationList = presentationRepository
							.getForPresenter(presentationParams.getPresenterWhere(), filterString,
									whereMap,
									"numberSorting COLLATE NOCASE", true);
				} else {
					displayMode = 2;
					presentationList = presentationRepository
							.getForPresenter(presentationParams.getPresenterWhere(), filterString,
									whereMap,
									"PresentationTitleSorting COLLATE NOCASE",
									false);
				}
				return presentationList;
			}

			case 9:
				// Opened from session rows by openPresentation; the shared query's result is
				// sorted with comparator 20 after the switch.
				displayMode = 3;
				break;

			case 10:
				// Without sessions this mode uses the shared query and may get the session sort
				// further down.
				if (getConfigInfo().showSessions()) {
					presentationList = presentationRepository.getFilteredList(
							filterString, getConfigInfo().getByDaySorting(),
							getConference(), whereMap,
							this.enforceStrictSessions);
					return presentationList;
				}
				break;

			case 11:
				// Presentation number order in the flat list, switching to displayMode 4 when
				// sessions are shown.
				displayMode = -1;
				if (sortOrder.equals("SORTBYPRESNUM")) {
					if (getConfigInfo().showSessions()) {
						displayMode = 4;
					}
					presentationList = presentationRepository
							.getFilteredList(filterString,
									getConfigInfo().getByDaySorting(),
									getConference(), whereMap,
									this.enforceStrictSessions);
					Collections.sort(presentationList, new ItemComparator(13));
					return presentationList;
				} else {
					if (getConfigInfo().showSessions()) {
						displayMode = 4;
						// Clears each presentation's start time before sorting with comparator 23.
						// This changes the objects in presentationList itself.
						presentationList = presentationRepository
								.getFilteredList(filterString,
										getConfigInfo().getByDaySorting(),
										getConference(), whereMap,
										this.enforceStrictSessions);

						// we want to remove the session time from the
						// presentation so we can sort by time of presentation
						for (Object each : presentationList) {
							((Presentation) each).setStartTime("");
						}
						Collections.sort(presentationList, new ItemComparator(23));
						return presentationList;
					} else {
						displayMode = 1;
					}
				}
				break;

			// Resolves to "numberSorting, presentationNumber, PresentationTitleSorting COLLATE
			// NOCASE". The result is then sorted again in memory with AlphaNumComparator.
			case 12: {
				final String sort = String.format("%s COLLATE NOCASE",
						TextUtils.join(", ", new String[] {
								"numberSorting", "presentationNumber",
								"PresentationTitleSorting" }));

				displayMode = -1;
				presentationList = presentationRepository
						.getWithPresentationNumber(sort, filterString,
								whereMap);
				Collections.sort(presentationList,
						new AlphaNumComparator(0));

				return presentationList;
			}

			case 13:
				// Same three-way choice as mode 7, except a missing sort order gives the flat list
				// sorted by comparator 13.
				presentationList = presentationRepository.getFilteredList(
						filterString, getConfigInfo().getByDaySorting(),
						getConference(), whereMap,
						this.enforceStrictSessions);

				if (sortOrder.equals("SORTBYTITLE")) {
					displayMode = 2;
					Collections.sort(presentationList);
				} else if (sortOrder.equals("SORTBYDATE")) {
					displayMode = 1;
				} else {
					displayMode = -1;
					Collections.sort(presentationList, new ItemComparator(13));
				}

				return presentationList;

			default:
				// Presentation-number sort, built the same way as mode 12.
				if (sortOrder.equals("SORTBYPRESNUM")) {
					final String sort = String.format("%s COLLATE NOCASE",
							TextUtils.join(", ", new String[] {
									"numberSorting", "presentationNumber",
									"PresentationTitleSorting" }));

					displayMode = -1;
					presentationList = presentationRepository
							.getWithPresentationNumber(sort, filterString,
									whereMap);
					Collections.sort(presentationList,
							new AlphaNumComparator(0));

					return presentationList;

				} else if (sortOrder.equals("SORTBYTITLE")) {
					presentationList = presentationRepository.getFilteredList(
							filterString, getConfigInfo().getByDaySorting(),
							getConference(), whereMap,
							this.enforceStrictSessions);
					Collections.sort(presentationList);
					displayMode = 2;
					return presentationList;

				} else if (presentationParams.isDateFilter()
						|| presentationParams.isTimeFilter()
						|| presentationParams.isAttendeeFilter()) {
					// With a date, time or attendee filter and no explicit sort, rows are grouped
					// by date using the start-time defaultSort.
					displayMode = 1;
					break;

				} else {
					// With no filter and no explicit sort, title order is used for both the query
					// and the sectioned display.
					displayMode = 2;
					defaultSort = String.format("%s COLLATE NOCASE",
							"PresentationTitleSorting");
					break;
				}
			}


			// Shared query for every mode that left the switch with break.
			presentationList = presentationRepository.getSortedList(defaultSort, filterString, whereMap);

			// Built from the account role and the event's boost settings; used only to decide
			// whether the filter text is an ARS search term.
			BoostRoleChecker brc = new BoostRoleChecker(getConference().getAccount().getRole(), getConference().getConfig().getEventJson().getBoostSettings());

			// See if the search string matches some special searches and if it does add the results
			if (filterString != null && AppHelper.matchesNotesSearch(filterString.toString())) {

				// Notes Search
				SessionState sp = presentationParams.createSessionState();
				// A notes search term adds every item matching the session state with a "notes"
				// code. Those items are merged into the list, then the whole list is sorted in
				// natural order. The ARS check below runs only when this one does not match.
				sp.putLabel("appEventID", EventScribeApplication.getAccountDetails().getAppEventID());
				sp.putCode("notes", "");

				PresentationList presList = new PresentationList(this.presentationRepository.query(sp),getConference());
				this.presentationList.merge(presList);
				Collections.sort(this.presentationList);

			} else if (filterString != null && AppHelper.isArsSearchTerm(filterString.toString(), brc)) {

				// ARS Search
				SessionState sp = presentationParams.createSessionState();
				sp.putLabel("appEventID", EventScribeApplication.getAccountDetails().getAppEventID());
				// An ARS search term adds the items flagged hasARS in the same way.
				sp.putLabel("hasARS", "1");

				PresentationList presList = new PresentationList(this.presentationRepository.query(sp),getConference());
				this.presentationList.merge(presList);
				Collections.sort(this.presentationList);
			}

			boolean sortBySessions = false;

			// The session sort applies only when by-day sorting is "0" or "1" and the mode is 7,
			// 13 or 10.
			if ("0".equals(getConfigInfo().getByDaySorting()) || "1".equals(getConfigInfo().getByDaySorting())) {
				if (searchMode == 7 || searchMode == 13 || searchMode == 10) {
					sortBySessions = true;
				}
			}

			// Runs only without an explicit sort order. By-day sorting "1" uses comparator 16 and
			// "0" uses comparator 15.
			if (sortBySessions && sortOrder.isEmpty()) {
				Collections.sort(presentationList, "1".equals(getConfigInfo().getByDaySorting()) ? new ItemComparator(
								16) : new ItemComparator(15));
			} else if (searchMode == 9) {
				Collections.sort(presentationList, new ItemComparator(20));
			}

			PresentationSettings settings = getConference().getConfig().getEventJson().getPresentationSettings();

			// filters out presentations matching the browse-by-title bcf list
			if (settings.getBrowseByTitleBCF().length > 0 && searchMode == 0) {
				// Only plain mode 0 drops items whose schedule codes appear in the browse-by-title
				// list, and only when that list is not empty.
				presentationList = new PresentationList(SharedHelpers.removeScheduleCodes(presentationList.getItems(), Arrays.asList(settings.getBrowseByTitleBCF())), getConference());
			}

			// Last step of the shared path: removes private presentations for the current account
			// before returning.
			presentationList = new PresentationList(SharedHelpers.removePrivatePresentations(
					presentationList.getItems(), getConfigInfo(), EventScribeApplication.getAccountDetails()), getConference());
			return presentationList;

		} catch (SQLException e) {
			// After a database error the screen is refreshed on the UI thread and the method falls
			// through to an empty list.
			this.refreshOnUi();
		}

		presentationList = new PresentationList(new ArrayList<PresentationData>(), getConference());
		return presentationList;
	}

	/**
	 * These three overrides tie the base screen's parts to sessionProfileMode: the info bar
	 * appears only in profile mode, and search and the bookmark filter only outside it.
	 */
	@Override
	final public boolean hasSessionInfoBar() {
		return sessionProfileMode;

	}

	@Override
	final public boolean hasBookmarkFilter() {
		return !sessionProfileMode;
	}

	@Override
	final public boolean hasSearch() {
		return !sessionProfileMode;
	}

	@Override
	final public void onCreate(Bundle savedInstanceState) {
		// Must exist before filterItems runs below.
		presentationRepository = new PresentationLoader(
				getApplicationContext(), getConference());

		intentBundle = getIntent().getBundleExtra("bundle");
		presentationParams = new PresentationParams(intentBundle);
		// Parsing has to finish before getCurrentSession and getSearchMode read the parsed values.
		presentationParams.parse();

		// get whether we're in session profile mode and enable if need be'
		boolean sessionProfilePage = AppHelper.isTrueValue(getConfigInfo()
				.getSessionProfilePage());
		// A session profile page setting alone is not enough; the session must also exist.
		sessionProfileMode = sessionProfilePage ? getCurrentSession() != null
				: false;

		// sort order passed in
		if (AppHelper.hasText(intentBundle.getString("sortFilter"))) {
			sortOrder = intentBundle.getString("sortFilter");
		}

		enforceStrictSessions = this.getConfigInfo().enforceStrictSessions();
		// The early emptiness check below relies on this being set first.
		searchMode = presentationParams.getSearchMode();

		// Runs mode 5's query with an empty filter before the layout is created. An empty result
		// posts a 2500 ms toast in the navigation colors and finishes the activity.
		if (searchMode == 5 && ((PresentationList) filterItems("")).isEmpty()) {
			EventBus.getDefault().post(
					new ToastMessage(2500L, getString(R.string.happening_now_empty), getConfigInfo().getNavBgColor(), getConfigInfo().getNavFgColor()));
			finish();
		}

		// Common XML setup
		super.onCreate(savedInstanceState);

		landeRix = (RelativeLayout) findViewById(R.id.filter_footer);
		footerFilterGroup = (RadioGroup) findViewById(R.id.footer_filter_group);

		if (sessionProfileMode) {
			Session currentSession = getCurrentSession();

			SessionSettings settings = getConference().getConfig().getEventJson().getSessionSettings();
			// Color.parseColor throws on a malformed string, so the session type foreground color
			// setting must be a valid color.
			int primaryColor = Color.parseColor(settings.getSessionTypeForegroundColor());

			LinearLayout presenterHolder = (LinearLayout) findViewById(R.id.presenter_holder_ll);
			GridLayout badgeHolder = (GridLayout) findViewById(R.id.badge_holder_gl);

			LinearLayout typeBar = (LinearLayout) findViewById(R.id.sessionTypeLayout);
			LinearLayout trackBarHolder = (LinearLayout) findViewById(R.id.track_banner_ll);
			LinearLayout badgesAndPresenters = (LinearLayout) findViewById(R.id.badgesAndPresenterHolder);
			RelativeLayout sessionButtonHolder = (RelativeLayout) findViewById(R.id.sessionSubLayout);

			TextView sessionDateTV = ((TextView) findViewById(R.id.session_date_tv));
			TextView sessionTimeframeTV = ((TextView) findViewById(R.id.session_timespan_tv));
			TextView sessionNameTV = ((TextView) findViewById(R.id.session_name));
			TextView sessionRoomTV = ((TextView) findViewById(R.id.session_room_tv));

			// set the color for the session type text from the settings
			TextView sessionTypeText = (TextView) findViewById(R.id.sessionType);
			sessionTypeText.setTextColor(primaryColor);

			TextView trackTV = ((TextView) findViewById(R.id.track_tv));

			WebView sessionAbstractWebView = ((WebView) findViewById(R.id.sessionBlurb));
			WebView customPresValuesWebView = ((WebView) findViewById(R.id.customPresFieldsWebView));

			PresenterDataStore dataDAO = new PresenterDataStore(
					getApplicationContext(), getConference());
			// Presentation data is looked up only when the session has a harvester id with text.
			PresentationData presenterData = AppHelper.hasText(currentSession.getHarvID())
					? dataDAO.getPresentationData(this, currentSession.getHarvID())
					: null;
			String sessionBlurb = currentSession.getAbstract();
			// Presenters, badges, custom fields, the menu and the share data all exist only when
			// the session has a harvester id with matching presentation data.
			if (presenterData != null) {
				PresentersWithPdf
						presentersWithPdf = dataDAO.getPresentersWithPdf(
								presenterData.getId(), getConference()
										.getClientId(), getConference()
										.getEventId());
				// The PDF map passed here marks which presenter rows get a handout icon.
				addPresenterRows(presentersWithPdf.getPresenterDataList(),
						presentersWithPdf.getPdf(), presenterHolder);

				// use the presentation abstract when there is one
				sessionBlurb = TextUtils.isEmpty(presenterData.getAbstract())
						? currentSession.getAbstract()
						: presenterData.getAbstract();

				// Badges come from the presentation data's badge value, parsed with Gson and
				// rendered into the grid.
				new BadgeGridBuilder(this, new Gson(), badgeHolder, analytics)
						.parseBadges(presenterData.getBadges()).render();

				// display the custom data fields
				boolean hideSection = true;
				// Field names from config and values from the presentation are parallel
				// @@@-separated lists. They are used only when there are at least as many names as
				// values. Each non-blank value at index x is paired with name x. For example,
				// names "Room@@@Level" and values "A@@@" split to ["Room","Level"] and ["A"],
				// giving "Room: A".
				if (AppHelper.hasText(getConfigInfo().getCustomPresFields())
						&& AppHelper.hasText(
								presenterData.getCustomPresValues())) {

					// custom pres fields are delimited by @@@
					String[] customFieldInfo =
							getConfigInfo().getCustomPresFields().split("@@@");

					// custom pres vals are also delimited by @@@
					String[] customFieldValues =
							presenterData.getCustomPresValues().split("@@@");

					if (customFieldInfo.length > 0
							&& customFieldInfo.length >= customFieldValues.length) {
						StringBuilder htmlizedDisplayBuilder =
								new StringBuilder();
						// Empty before the first entry so the output never starts with a break;
						// every later entry is preceded by "<br/>".
						String htmlBreak = "";

						// loop through each field
						for (int x = 0; x < customFieldInfo.length; x++) {

							// make sure that we have a value for this key
							if (x < customFieldValues.length
									&& AppHelper.hasText(
											customFieldValues[x])) {
								hideSection = false;

								// insert the key
								htmlizedDisplayBuilder.append(htmlBreak);
								htmlizedDisplayBuilder
										.append(customFieldInfo[x])
										.append(": ")
										.append(customFieldValues[x]);

								// insert a break
								htmlBreak = "<br/>";
							}
						}

						// The large flag is checked before the xl flag, so a device reporting both
						// gets 18; otherwise xl gets 20 and anything else 12.
						if (htmlizedDisplayBuilder.length() > 0) {
							// get the font size based on default, xl, or large
							int fontSize = getResources().getBoolean(R.bool.islarge)
									? 18
									: getResources().getBoolean(R.bool.isxl)
											? 20
											: 12;

							UiHelpers.loadHtml(customPresValuesWebView,
									htmlizedDisplayBuilder.toString().trim(),
									fontSize);
						} else {
							customPresValuesWebView.setVisibility(View.GONE);
						}
					}
				}
				// Also covers the cases where the config or values are blank or the counts don't
				// fit, since hideSection only turns false once a value is written.
				if (hideSection) {
					customPresValuesWebView.setVisibility(View.GONE);
				}

				Presentation presentation = new Presentation(presenterData,
						getConference());
				// Share data combines the presentation, its presenters, the configured number
				// format and the share URL flag.
				PresentationShareable presentationShareable =
						new PresentationShareable(presentation,
								presentersWithPdf.getPresenterDataList(),
								new PresentationNumberFormat(
										getConfigInfo()
												.getPresNumberFormat(),
										getConfigInfo()
												.hasPresentationNumbers()),
								getConfigInfo().suppressShareUrl());

				showSecondaryMenu(presentation, presentationShareable);
				// The abstract is rendered after removing that run of break and non-breaking-space
				// markup, at font size 12.
				UiHelpers.loadHtml(sessionAbstractWebView, sessionBlurb
						.replace(
								"<br>&nbsp;<br>&nbsp;<br>&nbsp;<br>&nbsp;<br>&nbsp;",
								"")
						.replace(
								"<br>&nbsp;<br>&nbsp;<br>&nbsp;<br>&nbsp;<br>&nbsp;",
								""),
						12);

			} else {
				// Without presentation data there are no presenters, badges or custom fields. The
				// abstract and its button area are hidden only when the session abstract is null
				// too.
				badgesAndPresenters.setVisibility(View.GONE);
				customPresValuesWebView.setVisibility(View.GONE);

				if (sessionBlurb == null) {
					sessionAbstractWebView.setVisibility(View.GONE);
					sessionButtonHolder.setVisibility(View.GONE);
				}
			}

			// set the date of the session
			sessionDateTV.setText(currentSession.getDate());

			// set the time of the session or the length if it is on demand
			if (currentSession.isOnDemand() && presenterData != null) {
				// On-demand sessions show their length instead of a start and end time, and only
				// when presentation data exists.
				sessionTimeframeTV.setText(presenterData.getTimeLength());
			} else {
				sessionTimeframeTV.setText(String.format("%s - %s",
						currentSession.getStartTime(),
						currentSession.getEndTime()));
			}

			PresentationSettings presentationSettings = this.getConfigInfo().getEventJson().getPresentationSettings();

			// Only the visibility is decided here; the date and time text are set above either
			// way.
			if (presentationSettings.showDateTime()) {
				sessionDateTV.setVisibility(View.VISIBLE);
				sessionTimeframeTV.setVisibility(View.VISIBLE);
			} else {
				sessionDateTV.setVisibility(View.GONE);
				sessionTimeframeTV.setVisibility(View.GONE);
			}

			// make sure to use the fancy unicode title
			boolean hasSessionNumbers = getConfigInfo().hasPresentationNumbers() && !currentSession.getSessionNumber().equals("0");

			// A session number is shown only when config enables numbers and the number isn't "0".
			// The formatter then combines number and name, and the result is parsed as HTML.
			NumberTitleFormatter formatter = new NumberTitleFormatter(getConfigInfo().getSessionNumberFormat());

			sessionNameTV
					.setText(Html
							.fromHtml(hasSessionNumbers
									? formatter.format(currentSession.getSessionNumber(),
											currentSession.getSessionName())
									: currentSession.getSessionName()));

			// check to see if the session track bar is turned on and there is
			// valid data
			if (settings.getShowSessionTrack() && presenterData != null) {
				// Multiple tracks may be separated by @@@ or |, so "Cardio@@@Renal|Peds" becomes
				// "Cardio, Renal, Peds". The bar is hidden if nothing remains.
				String trackName = presenterData.getTrackName();

				// if there are multiple tracks, reformat accordingly
				trackName = trackName.replace("@@@", ", ").replace("|", ", ");

				// only show if data is actual data
				if (!AppHelper.hasText(trackName)) {
					trackBarHolder.setVisibility(View.GONE);
				} else {
					trackTV.setText(trackName);
					trackBarHolder.setBackgroundColor(SharedHelpers.parseHexColor(Color.BLACK,
							presenterData.getTrackBG()));
					trackTV.setTextColor(SharedHelpers.parseHexColor(Color.WHITE,
							presenterData.getTrackFG()));
				}
			} else {
				// if the track bar is turned off...
				trackBarHolder.setVisibility(View.GONE);
			}

			// check to see if the session type bar is enabled
			if (settings.getShowSessionType()) {
				// The background starts as white. A setting without a leading '#' gets one, so
				// "1A2B3C" becomes "#1A2B3C". Any parse failure falls back to white.
				sessionTypeText.setText(currentSession.getType());
				int color = getColor(R.color.white);

				try {
					String sessionTypeHexString = settings
							.getSessionTypeBackgroundColor();
					if (sessionTypeHexString != null) {
						if (!sessionTypeHexString.startsWith("#"))
							sessionTypeHexString = "#" + sessionTypeHexString;

						color = Color.parseColor(sessionTypeHexString);
					}
				} catch (Exception e) {
					color = getColor(R.color.white);
				}

				typeBar.setBackgroundColor(color);
			} else {
				// hide the bar if the value is disabled
				typeBar.setVisibility(View.GONE);
			}

			// Display mode 1 reorders the header so the abstract sits below the custom fields view
			// and badges and presenters sit below the abstract.
			if (settings.getSessionAbstractScreenDisplayMode() == 1) {

				RelativeLayout.LayoutParams params =
						(RelativeLayout.LayoutParams) badgesAndPresenters.getLayoutParams();

				RelativeLayout.LayoutParams badgeParams =
						(RelativeLayout.LayoutParams) sessionAbstractWebView.getLayoutParams();
				badgeParams.addRule(RelativeLayout.BELOW, R.id.customPresFieldsWebView);

				params.addRule(RelativeLayout.BELOW, R.id.sessionBlurb);

			}

			boolean isShowSessionLocation =	settings.getShowSessionLocation();
			// The room line needs the setting on, presentation data and a room with text; it uses
			// label 6 as its prefix.
			if (isShowSessionLocation && presenterData != null && AppHelper.hasText(presenterData.getRoom())) {
				LabelLookup labels = new LabelLookup(this.getConfigInfo().getLabels());
				String locationLabel = labels.getLabel(6);
				sessionRoomTV.setText(String.format("%s: %s", locationLabel,
						presenterData.getRoom()));
			} else {
				sessionRoomTV.setVisibility(View.GONE);
			}
		}

		// Runs for every session found, not only in profile mode. It queries the presentation data
		// again only to learn whether any colored note text exists.
		boolean hasHighlightableNotes = false;
		if (getCurrentSession() != null) {
			Session session = getCurrentSession();
			if (AppHelper.hasText(session.getHarvID())) {
				PresenterDataStore dataDAO = new PresenterDataStore(
						getApplicationContext(), getConference());
				PresentationData presenterData = dataDAO.getPresentationData(this,
								session.getHarvID());

				// process each presenter and get the noted
				if (presenterData != null && (AppHelper.hasText(presenterData.getBlueText())
						|| AppHelper.hasText(presenterData.getYellowText()) || AppHelper.hasText(presenterData.getRedText()))) {
					hasHighlightableNotes = true;
				}
			}
		}

		// only show the messages bar if there are messages to show
		if (hasHighlightableNotes) {
			// The block below fetches the data a third time and shows each colored label only when
			// its text is non-blank, each with its own foreground and background from the general
			// settings.
			EventJson.GeneralSettings settings = getConfigInfo().getEventJson()
					.getGeneralSettings();

			PresenterDataStore dataDAO = new PresenterDataStore(
					getApplicationContext(), getConference());
			PresentationData presenterData = dataDAO.getPresentationData(this,
					getCurrentSession().getHarvID());

			TextView blueLabel = (TextView) findViewById(R.id.blue_label_tv);
			TextView yellowLabel = (TextView) findViewById(
					R.id.yellow_label_tv);
			TextView redLabel = (TextView) findViewById(R.id.red_label_tv);

			// turn on/off blue message box
			if (AppHelper.hasText(presenterData.getBlueText())) {
				blueLabel.setVisibility(View.VISIBLE);

				AppHelper.setLinkedText(this, blueLabel,
						presenterData.getBlueText(),
						settings.getBlueMessageColorFG(),
						settings.getBlueMessageColorBG());
			} else {
				blueLabel.setVisibility(View.GONE);
			}

			// turn on/off yellow message box
			if (AppHelper.hasText(presenterData.getYellowText())) {
				yellowLabel.setVisibility(View.VISIBLE);

				AppHelper.setLinkedText(this, yellowLabel,
						presenterData.getYellowText(),
						settings.getYellowMessageColorFG(),
						settings.getYellowMessageColorBG());
			} else {
				yellowLabel.setVisibility(View.GONE);
			}

			// turn on/off red message box
			if (AppHelper.hasText(presenterData.getRedText())) {
				redLabel.setVisibility(View.VISIBLE);

				AppHelper.setLinkedText(this, redLabel,
						presenterData.getRedText(),
						settings.getRedMessageColorFG(),
						settings.getRedMessageColorBG());
			} else {
				redLabel.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Shows the secondary menu with buttons from the presentation's comma-separated list, always
	 * replacing the first slot with button "3". For example "1,5,7" becomes ["3","5","7"], and an
	 * empty string splits to [""] and becomes ["3"]. MenuState carries the bookmark callback,
	 * presentation, conference, account, share data and tile helper. MenuViewBuilder renders the
	 * icons into the menu's views with that state as the click handler.
	 */
	final public void showSecondaryMenu(
			Presentation presentation, PresentationShareable shareable) {
		RelativeLayout secondaryMenu = (RelativeLayout)
				findViewById(R.id.secondary_menu);
		secondaryMenu.setVisibility(View.VISIBLE);
		ImageView secondaryMenuIV = (ImageView) findViewById(
				R.id.secondary_menu_background_iv);
		LinearLayout secondaryMenuLL = (LinearLayout) findViewById(
				R.id.secondary_menu_icons);

		String[] menuOptions = presentation.getButtons().split(",");

		// This handles toggling the bookmark state
		BookmarkToggleCallback bookmarkCallback =
				new BookmarkToggleCallback(this, presentation);

		// the first menu slot is always replaced by button "3"
		menuOptions[0] = "3";

		// Create app menu
		MenuState appMenuState = new MenuState(this);
		appMenuState.setEventTask(bookmarkCallback);
		appMenuState.setPresentation(presentation);
		appMenuState.setConference(getConference());
		appMenuState.setAccountDetails(EventScribeApplication.getAccountDetails());
		appMenuState.setShareable(shareable);
		appMenuState.setTile(getTileHelper());
		MenuViewBuilder mvb = new MenuViewBuilder();
		mvb.setActivity(this);
		mvb.setImageLoader(analytics);
		mvb.setConference(getConference());
		mvb.setLabel(getConference().getConfig().getPresentationJson());
		mvb.setImageView(secondaryMenuIV);
		mvb.setRelativeLayout(secondaryMenu);
		mvb.setLinearLayout(secondaryMenuLL);
		mvb.setCallbackHandler(appMenuState);
		// A fresh ArrayList is built because Arrays.asList returns a fixed-size view of the array.
		mvb.setItems(new ArrayList<>(Arrays.asList(menuOptions)));
		mvb.createRenderer().render();
	}

	/**
	 * Filters presentationList and builds the date footer and adapter. It reads presentationList
	 * rather than the results argument, so the list shown is whatever the last filterItems call
	 * stored.
	 */
	@Override
	final public void showResults(List results) {
		// remove m presentations from session view
		if (!this.getConference().getConfig().getEventJson()
				.getSessionSettings().getShowMbuildCodeOnSessionProfile()) {
			// Unless the session settings say otherwise, items with schedule code "M" in any case
			// are dropped. Items with no code are kept.
			ArrayList<PresentationData> keptItems = new ArrayList<PresentationData>();
			List items = presentationList.getItems();
			for (int i = 0; i < items.size(); i++) {
				PresentationData item = (PresentationData) items.get(i);
				if (item.getScheduleCodeApp() == null
						|| !item.getScheduleCodeApp().equalsIgnoreCase("M")) {
					keptItems.add(item);
				}
			}
			presentationList = new PresentationList(keptItems, getConference());
		}

		String[] dates = intentBundle.getStringArray("footerDatesExtra");

		// Bundle.getInt returns 0 when "DATE" is absent, so the first date is selected by default.
		// A given index must be within the dates array.
		int dateIndex = intentBundle.getInt("DATE");

		// The footer appears only with at least one date and outside session profile mode.
		if (dates != null && dates.length > 0 && !sessionProfileMode) {
			for (String date : dates) {
				// sectionMap maps each date to itself, giving the footer one option per date.
				sectionMap.put(date, date);
			}

			FooterBuilder footerBuilder = new FooterBuilder(this);
			footerBuilder.setStyleLevel(getConfigInfo().getHomeScreenVersion());
			footerBuilder.setPrimaryColor(getConfigInfo().getNavFgColor());
			footerBuilder.setStrokeColor(getConfigInfo().getNavBgColor());
			footerBuilder.setSelectedValue(dates[dateIndex]);
			footerBuilder.setOnCheckedChangeListener(footerCheckListener);
			footerBuilder.setOptions(sectionMap);

			RelativeLayout searchBar = (RelativeLayout) findViewById(
					R.id.search_holder);
			landeRix.setVisibility(View.VISIBLE);
			// Moves the search bar below the now-visible footer.
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) searchBar.getLayoutParams();
			params.addRule(RelativeLayout.BELOW, R.id.filter_footer);
			searchBar.setLayoutParams(params);

			footerBuilder.build().populateGroup(landeRix, footerFilterGroup);
		}

		ArrayList<String> harvesterIds = new ArrayList<String>();
		for (Object object : results) {
			if (object instanceof Presentation) {
				String harveser = ((Presentation) object).getHarvesterId();
				if (AppHelper.hasText(harveser)) {
					harvesterIds.add(harveser);
				}
			}
		}

		// displayMode -1 uses the flat list adapter. Case 2 turns on the side index and then falls
		// through to the default case, so 1, 2, 3 and 4 all build the sectioned adapter with
		// displayMode passed in.
		switch (displayMode) {
			case -1:
				listAdapter =
						new PresentationListAdapter(this,
								R.layout.presentation_search_list,
								presentationList, presentationRepository,
								analytics, expandGroups, showThumbnails,
								showBadges, showTrackBanner,
								new PresentationNumberFormat(
										getConfigInfo().getPresNumberFormat(),
										getConfigInfo()
												.hasPresentationNumbers()),
								getConference(), ActivityLauncher.createImageConfig(true, true),
								new NumberTitleFormatter(getConfigInfo().getSessionNumberFormat()));
				break;
			case 2:
				setSideIndexVisible(true);
			default:
				listAdapter =
						new SectionedPresentationAdapter(this,
								presentationList, presentationRepository,
								analytics, expandGroups, showThumbnails,
								displayMode, showBadges, showTrackBanner,
								new PresentationNumberFormat(
										getConfigInfo().getPresNumberFormat(),
										getConfigInfo()
												.hasPresentationNumbers()),
								getConference(), new NumberTitleFormatter(getConfigInfo().getSessionNumberFormat()));
				break;

		}
		setListAdapter(listAdapter);

		ListView lv = getListView();
		// One SwipeDetector serves both as the list's touch listener and as an argument to the
		// item click listener.
		SwipeDetector l = new SwipeDetector();
		lv.setOnTouchListener(l);
		lv.setOnItemClickListener(new PresentationItemClickListener(this, l));
	}

}
