/*
 * Builds and shows a searchable, bookmarkable list of posters, whose query, order and grouping
 * depend on the searchOption passed in the launch bundle. filterItems runs the query for that
 * option, drops private posters and records both the result and a filterMode; onDataLoaded then
 * reads filterMode to choose the section headers and side index and builds a fresh row adapter.
 * For the time-based options, filterItems also posts setupDayFilter to the UI thread, which fills
 * a footer of day buttons. The chosen day is held in dateFilterValue and narrows later filter
 * runs. posters, filterMode and firstLoad are shared between these steps, so each filter run must
 * finish before its result is drawn.
 */
package com.velnevio.mydefaultpname.posters;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.schedule2.ScheduleHelper;
import app.grouping.HeaderGrouping;
import app.access.AccessChecker;
import app.image.ImageLoaderManager;
import app.bookmark.ui.ItemSource;
import app.launcher.ActivityLauncher;
import app.dravoria.ActionBarFactory;
import app.listing.EmptyViewBinder;
import app.decoration.HeaderDecoration;
import app.listing.LeadSection;
import app.binding.ViewBinder;
import app.log.Logger;
import app.model.IntHolder;
import app.navigation.MessageException;
import app.navigation.Navigation;
import app.table.DefaultBannerController;
import app.session.SessionState;
import app.ui.ItemComparator;
import app.util.AlphaNumComparator;
import app.util.AppHelper;
import image.display.ImageConfig;
import landerix.FooterBuilder;
import butterknife.BindView;

import com.velnevio.eventsatfmi.R;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.banners.BannerViewBinder;
import com.velnevio.mydefaultpname.base.BaseRecyclerActivity;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.config.ConfigInfo;
import com.velnevio.mydefaultpname.feed.FeedSyncSender;
import com.velnevio.mydefaultpname.presentations.PresentationSettings;
import com.velnevio.mydefaultpname.recycler.AdapterBuilder;
import com.velnevio.mydefaultpname.recycler.RecyclerRowAdapter;
import com.velnevio.mydefaultpname.sync.SyncDataDao;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Poster list screen. The search option chosen in filterItems sets filterMode, and onDataLoaded
 * reads filterMode to pick the side index and the section header grouping.
 */
public class PosterSearchActivity extends BaseRecyclerActivity<PosterData> {

	/**
	 * Search option used when the launch bundle gives none; it matches the default of the getInt
	 * call in onCreate.
	 */
	public static final int DEFAULT_SEARCH_OPTION;

	static {
		DEFAULT_SEARCH_OPTION = 0;
	}

	/**
	 * Stays null unless the bundle holds a non-empty buildCodeFilter string; only a non-empty
	 * array is added to the query.
	 */
	private String[] buildCodeFilter = null;
	//Used in displaying session poster list
	private String posterSession = "";

	/**
	 * Track used by search option 3. It is set from the bundle, and Bundle.getString gives null
	 * for a missing key, so this can become null.
	 */
	private String posterTrack = "";

	/**
	 * Value that option 15 matches in the column named by fieldColExtra.
	 */
	private String fieldExtra = "";

	/**
	 * Column name used as the query key by option 15.
	 */
	private String fieldColExtra = "";

	private RecyclerRowAdapter posterAdapter = null;

	/**
	 * The list from the latest filter run or data load; onItemClick and the side index read it by
	 * position, so it must match what the adapter shows.
	 */
	List<PosterData> posters = null;

	/**
	 * Read once in onCreate from the poster settings; the header colours go to the section
	 * decoration and the cell colour goes to the row binders.
	 */
	private int headerBackgroundColor, headerTextColor, cellTextColor;

	/**
	 * Search options
	 *  0 - Default (a simple A-Z sorting by Title)
	 *  3 - search on poster track
	 *  4 - search on presenter last name
	 *  5 - only bookmarked posters
	 *  6 - listing of posters that have been downloaded
	 *  7 - all posters, ordered by start time
	 *  8 - search on session
	 * 10 - posters having poster numbers
	 * 11 - all posters, ordered by start time
	 * 12 - all posters ordered by room
	 * 14 - all posters grouped by date and time
	 * 15 - search on field/value
	 * 16 - all posters grouped by day (Sat. Sunday...)
	 */
	int searchOption = 0, filterMode = -1;

	/**
	 * When not null, it is added to every query as a topic filter.
	 */
	String topic = null;

	/**
	 * Day currently chosen in the footer, or "All" or empty for no day filter. filterItems
	 * compares it with each poster's formatted start time, and it is volatile so a value written
	 * on one thread is seen by a filter run on another.
	 */
	volatile String dateFilterValue;

	/**
	 * Created in onCreate, so any filter run must come after onCreate.
	 */
	private PosterRepository posterRepository = null;

	/**
	 * Lets options 7 and 11 build the day footer only once; after the first run they leave the
	 * existing buttons as they are.
	 */
	boolean firstLoad = true;

	/**
	 * Text filter applied to every query result using the typed constraint.
	 */
	private DefaultBannerController textFilter = new DefaultBannerController(18);

	/**
	 * Draws the section headers; onCreate creates it with an empty header list.
	 */
	private HeaderDecoration sectionHeaderDecoration = null;

	private ImageConfig imageLoader3 = ActivityLauncher.createImageConfig(true, true);

	/**
	 * All bundle extras are read before super.onCreate, and without a bundle every field keeps its
	 * declared default (searchOption 0).
	 */
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		new MessageException(getConfigInfo().getLabels());

		// The extras come as one nested bundle, not as top-level intent extras.
		Bundle extras = getIntent().getBundleExtra("bundleExtra");
		if (extras != null && !extras.isEmpty()) {
			extras.getString("posterDate");
			topic = extras.getString("topic");
			posterSession = extras.getString("posterSession");
			posterTrack = extras.getString("posterTrack");
			fieldExtra = extras.getString("fieldExtra");
			fieldColExtra = extras.getString("fieldColExtra");
			searchOption = extras.getInt("searchOption", 0);

			// the filter will be something like code1@@@code2 for the bundle
			String buildCodeFilterValue = extras.getString("buildCodeFilter");
			// A null or empty value leaves buildCodeFilter null, so no build-code filter is added
			// to the query.
			if (AppHelper.hasText(buildCodeFilterValue)) {

				// code1@@@code2 becomes "code1","code2" in the array 
				buildCodeFilter = buildCodeFilterValue.split("@@@");
			}
		}

		super.onCreate(savedInstanceState);
		// The recycler needs a layout manager before onDataLoaded sets its adapter.
		setAdapter(new LinearLayoutManager(this));

		PosterSettings posterSettings = getConfigInfo().getEventJson().getPosterSettings();

		rootView.setBackground(new ColorDrawable(posterSettings.getBackgroundColor()));

		headerBackgroundColor = posterSettings.getHeaderBackgroundColor();
		headerTextColor = posterSettings.getHeaderTextColor();
		cellTextColor = posterSettings.getCellTextColor();

		posterSettings.getAudioLabelColor();

		int foregroundColor = posterSettings.getForegroundColor();
		setFilterTextColor(foregroundColor);

		int indexTextColor = posterSettings.getIndexForegroundColor();
		int indexBackgroundColor = posterSettings.getIndexBackgroundColor();
		setSideIndexColors(indexTextColor, indexBackgroundColor);

		// Headers start empty and are replaced in onDataLoaded only when filterMode is not -1.
		sectionHeaderDecoration = new HeaderDecoration(getResources().getDimensionPixelSize(R.dimen.recycler_header_height), headerBackgroundColor, headerTextColor, true);
		// Headers start empty and are replaced in onDataLoaded only when filterMode is not -1.
		sectionHeaderDecoration.setHeaders(Collections.emptyList());

		getRecyclerView().addItemDecoration(sectionHeaderDecoration);

		posterRepository = new PosterRepository(this);

		AppHelper.isTrueValue(getConfigInfo().getShowPosterPresenters());

		// The day-filter footer stays hidden until setupDayFilter has buttons to show.
		landeRix.setVisibility(View.GONE);
	}

	@Override
	protected final void setupViews() {
		menuHelper = ActionBarFactory.create(16, getConference());
		setBannerView(new BannerViewBinder(getAppInfo(), getBannerView(), analytics, getTileHelper()).resolveBanner("Posters"));
	}

	@Override
	public final void onItemClick(AdapterView<?> l, View v, int position, long id) {
		// The position indexes into posters, so it relies on that field matching the adapter's
		// current items.
		Navigation.openPosterDisplay(this, posters.get(position));
	}

	@Override
	public final List<PosterData> filterItems(CharSequence constraint) {
		String posterSort = getConfigInfo().getPosterSort();
		SessionState podamState = new SessionState();
		podamState.putLabel("appEventID", EventScribeApplication.getAccountDetails().getAppEventID());
		// Default order is by sorting title, ignoring case, given as an SQL ORDER BY fragment.
		String defaultSort = String.format("%s COLLATE NOCASE", "posterTitleSorting");
		if (bookmarked)
			podamState.putLabel("bookmarked", "1");
		if (topic != null)
			podamState.putLabel("topic", topic);
		if (buildCodeFilter != null && buildCodeFilter.length > 0)
			podamState.putList("buildCodeFilter", java.util.Arrays.asList(buildCodeFilter));
		List<PosterData> tempPosters = null;
		// Each case sets the query order and the filterMode that onDataLoaded uses. Cases that
		// do not set filterMode keep the value from an earlier run.
		switch (searchOption) {
			case 0:
				podamState.setPageToken(defaultSort);
				tempPosters = textFilter.filter(posterRepository.query(podamState), constraint);
				break;

			case 1:
				filterMode = 2;
				podamState.setPageToken(defaultSort);
				tempPosters = textFilter.filter(posterRepository.query(podamState), constraint);
				break;

			case 2:
				podamState.putCode("posterNumber", "");
				podamState.putCode("posterNumber", "&nbsp;");
				tempPosters = textFilter.filter(posterRepository.query(podamState), constraint);
				Collections.sort(tempPosters);
				// Posters whose first and last numbers, after sorting, parse to different integers
				// get grouped by number (mode 6). For example, "1" and "25" give 1 != 25, so mode
				// 6. An empty list, equal end numbers or a non-numeric number such as "A1" give
				// mode -1, which means no headers. Event "2088" always gets -1.
				if (!getAppInfo().getEventID().equals("2088")) {
					boolean converted = false;
					if (tempPosters.size() == 0) {
						converted = false;
					} else {
						try {
							converted = Integer.parseInt(tempPosters.get(0).getPosterNumber()) != Integer.parseInt(tempPosters.get(tempPosters.size() - 1).getPosterNumber());
						} catch (NumberFormatException e) {
							converted = false;
						}
					}
					if (converted)
						filterMode = 6;
					else
						filterMode = -1;
				} else {
					filterMode = -1;

				}
				break;

			case 3:
				podamState.putAlias("track", posterTrack);
				filterMode = 3;

				// With the "Number" sort, the database order is left unset and the list is sorted
				// in memory with AlphaNumComparator; otherwise the database sorts by title.
				if ("Number".equals(posterSort)) {
					tempPosters = textFilter.filter(posterRepository.query(podamState), constraint);
					Collections.sort(tempPosters, new AlphaNumComparator(0));
				} else {
					podamState.setPageToken(defaultSort);
					tempPosters = textFilter.filter(posterRepository.query(podamState), constraint);
				}

				break;

			case 4:
				filterMode = 4;
				// Ordered by presenter last name, then first name, then title, and sorted again by
				// presenter name before the text filter runs.
				podamState.setPageToken("posterPresenterLastname, posterPresenterFirstName, posterTitleSorting COLLATE NOCASE");
				podamState.putCode("posterPresenterLastname", "");
				tempPosters = textFilter.filter(app.util.SharedHelpers.sortByPresenterName(posterRepository.query(podamState)), constraint);
				break;

			case 5:
				filterMode = 2;
				podamState.putLabel("bookmarked", "1");
				podamState.setPageToken(defaultSort);
				tempPosters = textFilter.filter(posterRepository.query(podamState), constraint);
				break;

			// Keeps only posters marked as existing that have been downloaded at the account's
			// chosen poster quality.
			case 6: {
				podamState.putLabel("posterExists", "1");
				AccountDetails accountDetails = EventScribeApplication.getAccountDetails();
				List<PosterData> downloadedPosters = new ArrayList<>();
				for (PosterData p : posterRepository.query(podamState)) {
					if (p.posterDownloaded(accountDetails, accountDetails.getPosterQuality())) {
						downloadedPosters.add(p);
					}
				}
				tempPosters = textFilter.filter(downloadedPosters, constraint);
				break;
			}

			case 7:
				// Time headers (mode 1) are used only when the config shows poster times;
				// otherwise filterMode keeps the value from an earlier run.
				if (getConfigInfo().showPosterTimes())
					filterMode = 1;
				podamState.setPageToken("posterStartTimeUNIX, posterTitleSorting COLLATE NOCASE");
				tempPosters = textFilter.filter(posterRepository.query(podamState), constraint);

				if ("Number".equals(posterSort))
					Collections.sort(tempPosters, new ItemComparator(9));

				// On the first run only, the full list is handed to the UI thread to build the day
				// footer, and this happens before the day filter is applied, so every day still
				// gets a button.
				if (tempPosters != null && tempPosters.size() > 0) {
					if (firstLoad) {
						firstLoad = false;
						runOnUiThread(new PosterSearchRunnable(this, tempPosters, 0));
					}

					List<PosterData> tempPostersByDate = new ArrayList<>();
					// An empty value or "All" keeps every poster. Otherwise each start time, given
					// in seconds and multiplied by 1000 into milliseconds, is formatted as a full
					// US-English date such as "Saturday, March 4, 2023" and must equal the chosen
					// value exactly.
					if (AppHelper.hasText(dateFilterValue) && !dateFilterValue.equalsIgnoreCase("All")) {
						for (PosterData p : tempPosters) {
							// do our filtering

							String fullDate = new SimpleDateFormat("EEEE, MMMM d, yyyy", Locale.US).format(new Date(Long.parseLong(p.getStartTimeUNIX()) * 1000L));
							if (fullDate.equals(dateFilterValue)) {
								tempPostersByDate.add(p);
							}
						}
						tempPosters = tempPostersByDate;
					}
				}
				break;

			case 8:
				podamState.putLabel("session", posterSession);
				filterMode = 2;
				podamState.setPageToken(defaultSort);
				tempPosters = textFilter.filter(posterRepository.query(podamState), constraint);
				break;

			case 9:
				// Uses rawQuery with no sort order set, and sorts in memory only with the "Number"
				// sort.
				tempPosters = textFilter.filter(posterRepository.rawQuery(podamState), constraint);

				if ("Number".equals(posterSort))
					Collections.sort(tempPosters, new AlphaNumComparator(0));

				break;

			case 10:
				podamState.putCode("posterNumber", "");
				podamState.putCode("posterNumber", "&nbsp;");
				tempPosters = textFilter.filter(posterRepository.query(podamState), constraint);
				// The list is re-sorted by PosterData's own natural ordering, unlike option 2,
				// which sets no filterMode.
				Collections.sort(tempPosters);
				break;

			case 11:
				filterMode = 10;
				podamState.setPageToken("posterStartTimeUNIX, posterTitleSorting COLLATE NOCASE");
				tempPosters = textFilter.filter(posterRepository.query(podamState), constraint);

				if ("Number".equals(posterSort))
					Collections.sort(tempPosters, new AlphaNumComparator(0));

				// Same steps as option 7, but it posts with code 3 and always uses mode 10
				// headers.
				if (tempPosters != null && tempPosters.size() > 0) {
					if (firstLoad) {
						firstLoad = false;
						runOnUiThread(new PosterSearchRunnable(this, tempPosters, 3));
					}

					List<PosterData> tempPostersByDate = new ArrayList<>();
					if (AppHelper.hasText(dateFilterValue) && !dateFilterValue.equalsIgnoreCase("All")) {
						for (PosterData p : tempPosters) {
							// do our filtering

							String fullDate = new SimpleDateFormat("EEEE, MMMM d, yyyy", Locale.US).format(new Date(Long.parseLong(p.getStartTimeUNIX()) * 1000L));
							if (fullDate.equals(dateFilterValue)) {
								tempPostersByDate.add(p);
							}
						}
						tempPosters = tempPostersByDate;
					}
				}

				break;

			case 12:
				filterMode = 7;
				podamState.putCode("room", "");
				podamState.putCode("room", null);
				// Ordered by room and then by title, and grouped by room (mode 7).
				podamState.setPageToken("room, posterTitleSorting COLLATE NOCASE");
				tempPosters = textFilter.filter(posterRepository.query(podamState), constraint);
				break;

			case 13:
				filterMode = 7;
				podamState.putCode("room", "");
				podamState.putCode("room", null);
				podamState.putCode("posterNumber", "");
				podamState.putCode("posterNumber", "&nbsp;");
				tempPosters = textFilter.filter(posterRepository.query(podamState), constraint);

				// Same room grouping as option 12, but posters must also pass the poster-number
				// conditions, and the list is sorted in memory instead of by the database.
				Collections.sort(tempPosters, new ItemComparator(10));
				break;

			case 14:
				filterMode = 8;
				podamState.setPageToken("posterStartTimeUNIX, posterNumber COLLATE NOCASE");
				tempPosters = textFilter.filter(posterRepository.query(podamState), constraint);

				// Unlike options 7 and 11, the day footer is rebuilt on every run, not only on the
				// first.
				if (tempPosters != null && tempPosters.size() > 0) {
					runOnUiThread(new PosterSearchRunnable(this, tempPosters, 1));

					List<PosterData> tempPostersByDays = new ArrayList<>();

					if (AppHelper.hasText(dateFilterValue) && !dateFilterValue.equalsIgnoreCase("All")) {
						for (PosterData p : tempPosters) {
							// do our filtering
							String fullDate = new SimpleDateFormat("EEEE, MMMM d, yyyy", Locale.US).format(new Date(Long.parseLong(p.getStartTimeUNIX()) * 1000L));
							if (fullDate.equals(dateFilterValue)) {
								tempPostersByDays.add(p);
							}
						}
						tempPosters = tempPostersByDays;
					}
				}

				break;

			case 15:
				// The column name and value both come from the bundle, so this option filters on
				// whatever column fieldColExtra names.
				podamState.putLabel(fieldColExtra, fieldExtra);
				filterMode = 9;
				if ("Number".equals(posterSort)) {
					tempPosters = textFilter.filter(posterRepository.query(podamState), constraint);
					Collections.sort(tempPosters, new AlphaNumComparator(0));
				} else {
					podamState.setPageToken(defaultSort);
					tempPosters = textFilter.filter(posterRepository.query(podamState), constraint);
				}
				break;

			case 16:
				filterMode = 1;
				podamState.setPageToken("posterStartTimeUNIX, posterNumber COLLATE NOCASE");
				tempPosters = textFilter.filter(posterRepository.query(podamState), constraint);

				if (tempPosters != null && tempPosters.size() > 0) {
					// Rebuilds the day footer on every run, with code 2.
					runOnUiThread(new PosterSearchRunnable(this, tempPosters, 2));

					List<PosterData> tempPostersByDays = new ArrayList<>();
					// do our filtering
					if (AppHelper.hasText(dateFilterValue) && !dateFilterValue.equalsIgnoreCase("All")) {
						for (PosterData p : tempPosters) {
							String dayDescription = new SimpleDateFormat("E", Locale.US).format(new Date(Long.parseLong(p.getStartTimeUNIX()) * 1000L));
							if (dayDescription.equals(dateFilterValue)) {
								tempPostersByDays.add(p);
							}
						}

						tempPosters = tempPostersByDays;
					}
				}
				break;

			default:
				podamState.setPageToken(defaultSort);
				tempPosters = textFilter.filter(posterRepository.query(podamState), constraint);
				break;
		}


		// Private posters are removed for every option, after any day filtering; the result is
		// both stored in posters and returned.
		List<PosterData> finalPosters = tempPosters = removePrivatePosters(tempPosters);

		posters = finalPosters;
		return tempPosters;
	}

	/**
	 * Removes Private  posters from a list of PosterData objects
	 */
	List<PosterData> removePrivatePosters(List<PosterData> inputPosters) {
		ConfigInfo info = getConfigInfo();
		AccountDetails accountDetails = EventScribeApplication.getAccountDetails();
		List<PosterData> filteredPosters = new ArrayList<>();
		// The account's and the event's private code arrays must be non-null for Arrays.asList.
		List<String> userCodes = Arrays.asList(accountDetails.getPrivateBuildCodes());
		List<String> eventCodes = Arrays.asList(info.getPrivateBuildCode());

		int totalPosters = inputPosters.size();

		for (PosterData poster : inputPosters) {
			if (poster.getBuildCodeFilter() == null) {
				filteredPosters.add(poster);

			} else {
				String posterBuildCode = poster.getBuildCodeFilter();
				boolean isPrivate = eventCodes.contains(posterBuildCode);
				// This check compares the two code lists and does not depend on the poster, so it
				// gives the same answer on every pass of the loop.
				boolean userHasMatch = AppHelper.containsAnyMatch(userCodes, eventCodes);

				if (isPrivate && !userHasMatch) {
					String testString = "Caught " + poster.getTitle();
					Log.d("Filter Out Private", testString);
				} else {
					filteredPosters.add(poster);
				}
			}
		}

		// Only logs the count; for example, 40 posters in and 37 kept logs "Filtered out 3
		// presentations".
		String testMessage = String.format("Filtered out %d presentations", totalPosters - filteredPosters.size());
		Log.d("Filter out Private", testMessage);

		return filteredPosters;
	}

	/**
	 * Priority 1 lets this screen handle the event before subscribers with lower priority.
	 */
	@org.greenrobot.eventbus.Subscribe(
			priority = 1
	)
	public void onEvent(IntHolder event) {
		// A value of 2 is consumed here: delivery to lower-priority subscribers stops, and the
		// list is filtered again on the UI thread.
		if (event.getValue() == 2) {
			org.greenrobot.eventbus.EventBus.getDefault().cancelEventDelivery(event);
			runOnUiThread(() -> refreshPosters(this));
		}

	}

	@Override
	public final boolean isBookmarkEnabled() {
		return true;
	}

	@Override
	public final boolean isSearchEnabled() {
		return true;
	}

	@Override
	protected final List<LeadSection> getSideIndexItems() {
		String lastSection = "";
		ArrayList<LeadSection> sideIndex = new ArrayList<>();

		if (filterMode == 2) {
			for (int i = 0; i < posters.size(); i++) {
				PosterData poster = posters.get(i);
				String sideIndexSection;

				if (filterMode == 2) {
					// The section is the first letter of the sorting title. An empty or missing
					// title is grouped under "@".
					String sorting = poster.getPosterTitleSorting();
					sideIndexSection = AppHelper.hasText(sorting)
							? sorting.substring(0, 1).toUpperCase() : "@";
				} else {
					sideIndexSection = poster.getPosterNumber();
				}

				if (!lastSection.equalsIgnoreCase(sideIndexSection)) {
					lastSection = sideIndexSection;
					sideIndex.add(new LeadSection(lastSection, i));
				}
			}
		}

		return sideIndex;
	}

	@Override
	public final void onDataLoaded(List<PosterData> filteredPosters) {
		posters = filteredPosters;
		// Mode -1 leaves the earlier headers in place, and the side index is switched on only for
		// modes 2 and 6 and never switched off here.
		if (filterMode != -1) {
			if (filterMode == 2 || filterMode == 6) {
				setSideIndexEnabled(true);
			}
			// picks how the section headers are grouped for the current mode
			Object grouping;
			switch (filterMode) {
				case 1:
					grouping = new HeaderGrouping(4);
					break;
				case 3:
					grouping = new PosterFieldGrouping(this, 0);
					break;
				case 4:
					grouping = new HeaderGrouping(6);
					break;
				case 5:
					grouping = new HeaderGrouping(7);
					break;
				case 6:
					grouping = new HeaderGrouping(9);
					break;
				case 7:
					grouping = new HeaderGrouping(10);
					break;
				case 8:
					grouping = new HeaderGrouping(8);
					break;
				case 9:
					grouping = new PosterFieldGrouping(this, 1);
					break;
				case 10:
					grouping = new HeaderGrouping(5);
					break;
				default:
					grouping = new HeaderGrouping(11);
					break;
			}
			// Builds the header list from the loaded posters and the grouping chosen above, and
			// hands it to the decoration, which shows it on the next redraw.
			AccessChecker headerListBuilder = new AccessChecker(7, filteredPosters, grouping);
			sectionHeaderDecoration.setHeaders(headerListBuilder.buildSections());
		}

		int textColor = cellTextColor;
		PosterTitleBinder titleBinder = new PosterTitleBinder(textColor);
		PosterNumberBinder numberBinder = new PosterNumberBinder(textColor);
		PosterSectionTask audioBinder = new PosterSectionTask();
		Conference conference = getConference();
		SyncDataDao syncDataDao = new SyncDataDao(this, conference);
		Context applicationContext = getApplicationContext();
		AccountDetails accountDetails = EventScribeApplication.getAccountDetails();
		FeedSyncSender feedSyncSender = new FeedSyncSender(applicationContext, accountDetails, syncDataDao);
		ImageLoaderManager imageLoader = analytics;
		PosterRepository repository = posterRepository;
		AccountDetails actionAccountDetails = EventScribeApplication.getAccountDetails();
		// Handles row actions through the repository and sends changes through the feed sync
		// sender.
		ScheduleHelper actionHandler = new ScheduleHelper(repository, 4, actionAccountDetails, feedSyncSender);
		ItemSource itemSource = new ItemSource(actionHandler, analytics, imageLoader3, this);
		PosterAdapterTask adapterTask = new PosterAdapterTask(imageLoader, itemSource);

		ViewBinder thumbnailBinder;
		// Thumbnails load only when the config turns poster images on; otherwise an empty binder
		// fills the slot.
		if (AppHelper.isTrueValue(getConfigInfo().getShowPosterImages())) {
			String thumbnailSize = getResources().getString(R.string.thumbnail_poster_size);
			thumbnailBinder = new PosterThumbnailBinder(thumbnailSize, analytics, imageLoader3);
		} else {
			thumbnailBinder = new EmptyViewBinder();
		}

		AdapterBuilder adapterBuilder = new AdapterBuilder();
		adapterBuilder.setItems(filteredPosters);
		adapterBuilder.setTitleBinder(titleBinder);
		adapterBuilder.setSubheadBinder(numberBinder);
		adapterBuilder.setAudioBinder(audioBinder);
		adapterBuilder.setThumbnailBinder(thumbnailBinder);
		adapterBuilder.setBookmarkedBinder(adapterTask);
		adapterBuilder.setLayoutRes(R.layout.poster_recycler_row);
		adapterBuilder.setItemClickListener(this);
		// A new adapter is built for each load instead of updating the old one, and the activity
		// handles item clicks.
		posterAdapter = adapterBuilder.build(this);
		getRecyclerView().setAdapter(posterAdapter);
	}

	@Override
	protected final int getLayoutResId() {
		return R.layout.top_filter_recycler_search;
	}

	/**
	 * Builds the footer with short day labels, but only if no earlier run has cleared firstLoad.
	 */
	public static void loadFirstPosters(PosterSearchActivity activity, List p1) {
		if (activity.firstLoad) {
			activity.firstLoad = false;
			activity.setupDayFilter(p1, Boolean.TRUE);
		}
	}

	/**
	 * Runs the filter again with the base class's current filter state, which updates posters and
	 * then the adapter.
	 */
	public static void refreshPosters(PosterSearchActivity activity) {
		activity.startFilter(activity.filterState);
	}

	public static void updatePosterDays(PosterSearchActivity activity, List p1) {
		activity.setupDayFilter(p1, Boolean.FALSE);
	}

	/**
	 * Same once-only check as loadFirstPosters, but it uses full-date labels.
	 */
	public static void initPosterDays(PosterSearchActivity activity, List p1) {
		if (activity.firstLoad) {
			activity.firstLoad = false;
			activity.setupDayFilter(p1, Boolean.FALSE);
		}
	}

	public static void refreshPosterDays(PosterSearchActivity activity, List p1) {
		activity.setupDayFilter(p1, Boolean.FALSE);
	}

	/**
	 * Turns the posters' start times into day buttons in the footer radio group, with an "All"
	 * button first. Buttons are added only when all dates lie within 14 days; otherwise, or when
	 * there are no dates, only "All" is shown. Each key is the date formatted with the full
	 * pattern, or with "E" when shortText is true, which is the text filterItems compares with
	 * dateFilterValue. The visible label uses the configured day-button format for large screens
	 * or for phones.
	 */
	private void setupDayFilter(List<PosterData> data, Boolean shortText) {
		ArrayList<Date> dates = new ArrayList<>();

		try {
			for (PosterData poster : data) {
				// skip OD posters
				if (!poster.isOnDemand()) {
					// logic expects time to be long milliseconds
					Date dt = new Date(Long.parseLong(poster.getStartTimeUNIX()) * 1000L);
					dates.add(dt);
				}
			}
		} catch (Exception ex) {
			// A start time that does not parse stops the loop, but the dates gathered before it
			// are still used.
			Logger.logThrowable(ex);
		}
		List<Date> sortedDates = dates;
		Collections.sort(sortedDates);
		filterRadioGroup.setVisibility(View.VISIBLE);

		// if the difference between the first and last sorted date > 2 weeks, then we don't show dates.
		boolean removeFilter = true;
		PresentationSettings presentationSettings = getConfigInfo().getEventJson().getPresentationSettings();

		String format = "EEEE, MMMM d, yyyy";
		SimpleDateFormat sdf;

		String format2, dayFormat3;
		SimpleDateFormat sdf2 = null, sdf3 = null;
		if (shortText) {
			// With short text, the phone button format is also set to "E" in the presentation
			// settings, so it is changed for later reads of that setting too.
			presentationSettings.setPresentationDayButtonPhoneFormat("E");
			sdf = new SimpleDateFormat("E", Locale.US);
		} else {
			sdf = new SimpleDateFormat(format, Locale.US);
		}

		if (AppHelper.isLargeScreen(this)) {
			format2 = presentationSettings.getPresentationDayButtonFormat();
			sdf2 = new SimpleDateFormat(format2, Locale.getDefault());
		} else {
			dayFormat3 = presentationSettings.getPresentationDayButtonPhoneFormat();
			sdf3 = new SimpleDateFormat(dayFormat3, Locale.getDefault());
		}

		LinkedHashMap<String, String> map = new LinkedHashMap<>();
		map.put("All", "All");

		try {
			// An empty date list makes get(0) throw, which is caught below and leaves only the
			// "All" button.
			Date firstDate = sortedDates.get(0);
			Date lastDate = sortedDates.get(sortedDates.size() - 1);

			// The first date minus the last is zero or negative after sorting, so its sign is
			// flipped. For example, a 20-day span gives -20, then 20, which is over 14, so the day
			// buttons are left out.
			long diff = firstDate.getTime() - lastDate.getTime();
			long days = TimeUnit.MILLISECONDS.toDays(diff);

			if (days < 0) {
				days *= -1;
			}

			if (days > 14) {
				removeFilter = true;
			} else {
				removeFilter = false;
			}
		} catch (Exception ex) {
			removeFilter = true;
		}

		if (!removeFilter) {
			for (Date dt : sortedDates) {
				String longDate = sdf.format(dt);
				String shortDate;

				if (AppHelper.isLargeScreen(this)) shortDate = sdf2.format(dt);
				else
					shortDate = sdf3.format(dt);
				// Duplicate labels are skipped, so only the first date with a given label gets a
				// button; posters at several times on one day give one button for that day.
				if (!map.containsValue(shortDate)) map.put(longDate, shortDate);
			}
		}

		// The map keeps insertion order, so "All" comes first and the days follow in sorted order.
		sectionMap = map;
		FooterBuilder footerBuilder = new FooterBuilder(this);
		footerBuilder.setStyleLevel(getConfigInfo().getHomeScreenVersion());
		footerBuilder.setPrimaryColor(getConfigInfo().getNavFgColor());
		footerBuilder.setStrokeColor(getConfigInfo().getNavBgColor());
		footerBuilder.setOnCheckedChangeListener(filterCheckListener);
		footerBuilder.setOptions(sectionMap);

		RelativeLayout searchHolder = findViewById(R.id.search_holder);
		landeRix.setVisibility(View.VISIBLE);
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) searchHolder.getLayoutParams();
		// Moves the search box below the footer that is now shown, so the two do not overlap.
		layoutParams.addRule(RelativeLayout.BELOW, R.id.filter_footer);
		searchHolder.setLayoutParams(layoutParams);

		// Fills the radio group with one button per map entry, and the listener reacts to
		// whichever is checked.
		footerBuilder.build().populateGroup(landeRix, filterRadioGroup);
	}

	@BindView(R.id.default_search_layout)
	RelativeLayout rootView;

	public static String getFieldExtra(PosterSearchActivity activity) {
		return activity.fieldExtra;
	}

	@BindView(R.id.filter_footer)
	RelativeLayout landeRix = null;

	@BindView(R.id.footer_filter_group)
	RadioGroup filterRadioGroup = null;

	public static String getPosterTrack(PosterSearchActivity activity) {
		return activity.posterTrack;
	}

	/**
	 * This listener is given the activity when the activity is built, and attaches to the footer
	 * buttons in setupDayFilter.
	 */
	private RadioGroup.OnCheckedChangeListener filterCheckListener = new PosterSearchFilterListener(this);
}
