/*
 * Shows one list screen whose rows, title, row layout and tap targets all depend on an integer
 * menuId taken from the launching Intent. onCreate reads config labels, the schedule-code, sort
 * and build-code filters, and menuId; it assigns all of these before calling super.onCreate.
 * filterItems refills the shared results list for the current menuId, either from fixed labels or
 * from presentation, poster or booth queries, and then narrows it by a case-insensitive substring.
 * showResults wraps the returned list in an adapter. onItemClick reads the tapped string back from
 * that adapter and matches it against the same labels to pick a destination.
 */
package com.velnevio.mydefaultpname;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;

import app.dravoria.ActionBarFactory;
import slides.ui.SectionedPresenterAdapter;
import data.DataManagerFactory;
import app.session.SessionState;
import app.navigation.MessageException;
import app.navigation.Navigation;
import app.util.AppHelper;

import com.velnevio.eventsatfmi.R;
import com.velnevio.mydefaultpname.appusers.ui.AppUserSearchActivity;
import com.velnevio.mydefaultpname.attendees.AttendeeSearchActivity;
import com.velnevio.mydefaultpname.banners.BannerViewBinder;
import com.velnevio.mydefaultpname.base.BaseSearchActivity;
import com.velnevio.mydefaultpname.booths.BoothDataManager;
import com.velnevio.mydefaultpname.config.BoostSettings;
import com.velnevio.mydefaultpname.photos.PhotoSearchActivity;
import com.velnevio.mydefaultpname.posters.PosterData;
import com.velnevio.mydefaultpname.posters.PosterRepository;
import com.velnevio.mydefaultpname.presentations.Presentation;
import com.velnevio.mydefaultpname.presentations.PresentationLoader;
import com.velnevio.mydefaultpname.presentations.PresentationSettings;
import com.velnevio.mydefaultpname.presenters.ui.BrowsePresentationSpeakersActivity;
import com.velnevio.mydefaultpname.sessions.SuperSessionBrowseByDateWithFilterActivity;
import com.velnevio.mydefaultpname.team_members.ui.TeamMemberSearchActivity;
import com.velnevio.mydefaultpname.utils.DataType;
import com.velnevio.mydefaultpname.galnomex.ui.SearchWhoActivity;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class MenuActivity extends BaseSearchActivity {

	/**
	 * When true, loadTracks splits each track on commas instead of splitting trackName on "@@@";
	 * the flag is also forwarded when a track is tapped in menu 9.
	 */
	public boolean isMultiField = false;
	public String attendeesLabel = null;
	/**
	 * Built in showResults; onItemClick reads the tapped row's text from it, so taps resolve
	 * against the adapter's list.
	 */
	private BaseAdapter adapter = null;
	/**
	 * Read from the "menuId" extra and defaulting to 0. It selects the branch in filterItems,
	 * setupViews, showResults and onItemClick; an unknown id reaches each switch's default.
	 */
	private int menuId = 0;
	private String speakerBiosLabel = null;
	private String appUsersLabel = null;
	private String happeningNowLabel = null;
	private String posterPresentersLabel = null;
	private String presentationsWithNotesLabel = null;
	private String notesLabel = null;
	private String sessionsLabel = null;
	private String postersLabel = null;
	private String exhibitorsLabel = null;
	/**
	 * Raw list of Strings that filterItems clears and refills on every call, and that the load*
	 * helpers append to.
	 */
	private ArrayList results = new ArrayList<>();
	/**
	 * Recreated in onResume and filled only by loadPosterSessions, in the same order as results;
	 * menu 18 taps index it by row position.
	 */
	private ArrayList posterSessionNames = null;
	PresentationSettings presentationSettings;
	BoostSettings boostSettings;

	/**
	 * Wraps the config label list; labels are fetched by numeric index throughout.
	 */
	private MessageException labels;
	private String topicLabel = null;
	private String sectionTitle = null;
	private PresentationLoader presentationManager = null;
	private PosterRepository posterManager = null;
	/**
	 * Row layout passed to both adapter types in showResults; setupViews replaces it for menus 9,
	 * 11, 20, 22 and 23.
	 */
	private int rowLayout = R.layout.menu_list_row;
	/**
	 * This filter and the next two hold raw Intent strings that may carry several codes joined by
	 * "@@@"; they are split by the loaders and forwarded unchanged on taps.
	 */
	private String scheduleCodeAppFilter = null;
	private String scheduleCode2Filter = null;
	private String scheduleCode3Filter = null;
	private String sortFilter = null;
	private String forceStrictSession = null;
	private String buildCodeFilter = null;
	
	private void applyBuildCodeFilter(SessionState sessionState) {
        if (AppHelper.hasText(buildCodeFilter)) {
            sessionState.putList("buildCodeFilter", Arrays.asList(buildCodeFilter.split("@@@")));
        }
    }

	/**
	 * Opens poster search with a numeric search option, the raw build-code filter and one extra
	 * key/value. Menu 18 passes a null key and value for "All Posters".
	 */
	private void launchSearch(int page, String key, String value) {
		Bundle extras = new Bundle();
		extras.putInt("searchOption", page);
		extras.putString("buildCodeFilter", buildCodeFilter);
		extras.putString(key, value);
		Navigation.openPosterSearch(this, extras);
	}

	private void loadCourseNames() throws SQLException {
		List<String> scheduleCodes = Collections.emptyList();
		if (AppHelper.hasText(scheduleCodeAppFilter)) {
			scheduleCodes = Arrays.asList(scheduleCodeAppFilter.split("@@@"));
		}
		List<String> scheduleCode2s = Collections.emptyList();
		if (AppHelper.hasText(scheduleCode2Filter)) {
			scheduleCode2s = Arrays.asList(scheduleCode2Filter.split("@@@"));
		}
		List<String> scheduleCode3s = Collections.emptyList();
		if (AppHelper.hasText(scheduleCode3Filter)) {
			scheduleCode3s = Arrays.asList(scheduleCode3Filter.split("@@@"));
		}
		
		final List<Presentation> distinctCourses = presentationManager.getDistinctCourses();
		for (final Presentation presentation : distinctCourses) {
			if (AppHelper.hasText(presentation.getCourseName())
					&& (scheduleCode2s.size() <= 0 || scheduleCode2s.contains(presentation.getScheduleCode2()))
					&& (scheduleCode3s.size() <= 0 || scheduleCode3s.contains(presentation.getScheduleCode3()))
					&& (scheduleCodes.size() <= 0 || scheduleCodes.contains(presentation.getScheduleCodeApp()))) {
				// results.contains keeps each course name only once; this is a linear scan, so the
				// cost grows with the square of the number of courses.
				if (!results.contains(presentation.getCourseName())) {
					results.add(presentation.getCourseName());
				}
			}
		}
	}
	
	/**
	 * Lists booth names for the current event, filtered only by appEventID. They are appended as
	 * returned, without de-duplication or sorting.
	 */
	private void loadBoothNames() {
		final BoothDataManager boothManager = (BoothDataManager) DataManagerFactory
				.create(DataType.BOOTH, getConference());
		
		final SessionState sessionState = new SessionState();
		sessionState.putLabel("appEventID", EventScribeApplication.getAccountDetails().getAppEventID());
		final List<String> tmpBoothNames = boothManager.queryByFilter(sessionState, null);
		results.addAll(tmpBoothNames);
	}
	
	/**
	 * Backs menus 12 and 21, adding one date per returned poster row. The query also requests
	 * posterStartTimeUNIX, which is added after createPosterQuery has already marked the state
	 * finished.
	 */
	private void loadPosterDates() {
	    final SessionState sessionState = createPosterQuery("posterDate");
        sessionState.addItem("posterStartTimeUNIX");
        applyBuildCodeFilter(sessionState);
        final List<PosterData> posterData = posterManager.query(sessionState);
        for (final PosterData poster : posterData) {
            results.add(poster.getPosterDate());
        }
	}
	
	/**
	 * Appends each session name to both results and posterSessionNames, so that with no constraint
	 * row N of the screen matches posterSessionNames index N.
	 */
	private void loadPosterSessions() {
	    final SessionState sessionState = createPosterQuery("session");
        applyBuildCodeFilter(sessionState);
		final List<PosterData> posterData = posterManager.query(sessionState);
		for (final PosterData poster : posterData) {
			results.add(poster.getPosterSessionName());
			posterSessionNames.add(poster.getPosterSessionName());
		}
	}
	
	/**
	 * Replaces the HTML apostrophe entity in each topic, so "Children&#39;s Health" is shown as
	 * "Children's Health".
	 */
	private void loadTopics() {
	    final SessionState sessionState = createPosterQuery("topic");
	    applyBuildCodeFilter(sessionState);
		final List<PosterData> posterData = posterManager.query(sessionState);
		for (final PosterData poster : posterData) {
			results.add(poster.getTopic().replace("&#39;", "'"));
		}
	}
	
	/**
	 * Fetches distinct values of the Intent's "field" for menu 22, passing the raw, unsplit
	 * schedule-code extras. Null, empty and whitespace-only values are dropped, and the constraint
	 * is applied here before filterItems applies it again.
	 */
	private void loadFieldValues(String filter) {
		// These locals shadow the fields of the same name but read the same Intent extras.
		String scheduleCodeAppFilter = getIntent().getStringExtra("scheduleCodeApp");
		String scheduleCode2Filter = getIntent().getStringExtra("scheduleCode2");
		String scheduleCode3Filter = getIntent().getStringExtra("scheduleCode3");

		List<String> tmpResults = presentationManager.getDistinctValues(getIntent().getStringExtra("field"), scheduleCodeAppFilter, scheduleCode2Filter, scheduleCode3Filter);
		
		int size = tmpResults.size();
		for(int i = 0; i < size; i++) {
			String value = tmpResults.get(i);
			
			// For example, with filter "bio", the values "Biology", "Chemistry" and " " yield only
			// "Biology".
			if(AppHelper.hasText(value) && !value.trim().equals("") && (TextUtils.isEmpty(filter) || value.toLowerCase().contains(filter.toLowerCase()))) {				
				results.add(value);
			}
		}
		
		// Menu 22 is sorted here, since filterItems sorts only menus 9 and 10.
		Collections.sort(results, String.CASE_INSENSITIVE_ORDER);
	}
	
	/**
	 * Uses the same three schedule-code filters as loadCourseNames but has no text check, and
	 * keeps each authors display string once. The results are left in query order.
	 */
	private void loadAuthors() throws SQLException {
		List<String> scheduleCodes = Collections.emptyList();
		if (AppHelper.hasText(scheduleCodeAppFilter)) {
			scheduleCodes = Arrays.asList(scheduleCodeAppFilter.split("@@@"));
		}
		List<String> scheduleCode2s = Collections.emptyList();
		if (AppHelper.hasText(scheduleCode2Filter)) {
			scheduleCode2s = Arrays.asList(scheduleCode2Filter.split("@@@"));
		}
		List<String> scheduleCode3s = Collections.emptyList();
		if (AppHelper.hasText(scheduleCode3Filter)) {
			scheduleCode3s = Arrays.asList(scheduleCode3Filter.split("@@@"));
		}
		
		final List<Presentation> distinctAuthors = presentationManager.getDistinctAuthors();
		for (final Presentation presentation : distinctAuthors) {
			if ((scheduleCode2s.size() <= 0 || scheduleCode2s.contains(presentation.getScheduleCode2()))
					&& (scheduleCode3s.size() <= 0 || scheduleCode3s.contains(presentation.getScheduleCode3()))
					&& (scheduleCodes.size() <= 0 || scheduleCodes.contains(presentation.getScheduleCodeApp()))) {
				if (!results.contains(presentation.getAuthorsDisplay())) {
					results.add(presentation.getAuthorsDisplay());
				}
			}
		}
	}
	
	/**
	 * Collects track names that pass the schedule-code filters. The isMultiField flag chooses
	 * which source string is split and which separator is used.
	 */
	private void loadTracks() throws SQLException {			
		List<String> scheduleCodes = Collections.emptyList();
		if (AppHelper.hasText(scheduleCodeAppFilter)) {
			scheduleCodes = Arrays.asList(scheduleCodeAppFilter.split("@@@"));
		}
		List<String> scheduleCode2s = Collections.emptyList();
		if (AppHelper.hasText(scheduleCode2Filter)) {
			scheduleCode2s = Arrays.asList(scheduleCode2Filter.split("@@@"));
		}
		List<String> scheduleCode3s = Collections.emptyList();
		if (AppHelper.hasText(scheduleCode3Filter)) {
			scheduleCode3s = Arrays.asList(scheduleCode3Filter.split("@@@"));
		}
		
		for (final Presentation presentation : presentationManager.getDistinctTracks()) {
			if ((scheduleCode2s.size() <= 0 || scheduleCode2s.contains(presentation.getScheduleCode2()))
					&& (scheduleCode3s.size() <= 0 || scheduleCode3s.contains(presentation.getScheduleCode3()))
					&& (scheduleCodes.size() <= 0 || scheduleCodes.contains(presentation.getScheduleCodeApp()))) {
				if (isMultiField) {
					// With a comma-separated track such as "Cardio, Neuro", each trimmed part
					// ("Cardio", "Neuro") is added once.
					String[] tracks = presentation.getTrack().split(",");
					for (String track : tracks) {
						track = track.trim();
						if (!results.contains(track)) {
							results.add(track);
						}
					}
				} else {
					// The whole track string is checked first; when it is absent, trackName is
					// split on "@@@", so "A@@@ B" adds "A" and "B".
					if (!results.contains(presentation.getTrack())) {
						String[] tracks = presentation.getPresentationData().getTrackName().split("@@@");
						for (String track : tracks) {
							track = track.trim();
							if (!results.contains(track)) {
								results.add(track);
							}
						}									
					}					
				}
			}
		}
	}

    /**
     * Builds a poster query scoped to the current event's appEventID, registering item as an
     * extra, as an item and with an empty code before marking it finished. Callers may still add
     * items or the build-code filter afterwards.
     */
    private static SessionState createPosterQuery(String item) {
        final SessionState sessionState = new SessionState();
        sessionState.putLabel("appEventID", EventScribeApplication.getAccountDetails().getAppEventID());
        sessionState.addExtras(item);
        sessionState.addItem(item);
        sessionState.putCode(item, "");
        sessionState.markFinished();
        return sessionState;
    }
	
	/**
	 * Menus 22, 9, 11, 10 and 23 get the sectioned adapter and a visible side index, which is the
	 * same set that hasSideIndex reports. All other menus get a plain ArrayAdapter that writes
	 * each string into R.id.list_content.
	 */
	@Override
	public final void showResults(List listResults) {
		if (menuId == 22 || menuId == 9 || menuId == 11 || menuId == 10 || menuId == 23) {
			adapter = new SectionedPresenterAdapter(rowLayout, this, listResults);
			setSideIndexVisible(true);
		} else {
			adapter = new ArrayAdapter<>(this, rowLayout, R.id.list_content, listResults);
			setSideIndexVisible(false);
		}
		
		setListAdapter(adapter);
	}
	
	/**
	 * Creates the action bar helper, then sets the title from menuId. A few menus change rowLayout
	 * here, and showResults reads rowLayout when it builds its adapter.
	 */
	@Override
	protected final void setupViews() {
		menuHelper = ActionBarFactory.create(16, getConference());
		
		String title;
		switch (menuId) {
		case 1:
			title = labels.getLabel(0);
			break;
		case 2:
			title = getConfigInfo().getLabelEducationSection();
			break;
		case 23:
			rowLayout = R.layout.recycler_presenter_row;
			title = "";
			break;
		case 4:
			title = getConfigInfo().getLabelPresentationSection();
			break;
		case 14:
			title = getConfigInfo().getLabelSocial();
			break;
		case 18:
			title = getConfigInfo().getLabelBrowseByPosterSession();
			break;
		case 20:
			rowLayout = R.layout.poster_track_row;
			title = topicLabel;
			break;
		case 22:
			rowLayout = R.layout.poster_track_row;
			title = "";
			break;
		case 5:
			title = labels.getLabel(10);
			break;
		case 6:
			title = sessionsLabel;
			break;
		case 7:
			title = postersLabel;
			break;
		case 8:
			title = exhibitorsLabel;
			break;
		case 9:
			rowLayout = R.layout.poster_track_row;
			title = getConfigInfo().getLabelSearchByTrack();
			break;
		case 10:
			title = getConfigInfo().getLabelSearchByCourse();
			break;
		case 11:
			rowLayout = R.layout.poster_track_row;
			title = getConfigInfo().getLabelPosterTrack();
			break;
		case 12:
			title = getConfigInfo().getLabelBrowseByPosterDay();
			break;
		// Menu 21 and any unlisted id get an empty title.
		default:
			title = "";
			break;
		}
		
		menuHelper.setTitle(title);		

		// Set up header
		if (hasSearch() || menuId == 1 || menuId == 9 || menuId == 4 || menuId == 2) {
			setBannerView(new BannerViewBinder(getAppInfo(), getBannerView(), analytics,
                    getTileHelper()).resolveBanner(sectionTitle));
		}
	}
	
	/**
	 * Assigns every field that later callbacks read, including labels, settings, Intent filters,
	 * menuId and sectionTitle, before super.onCreate runs.
	 */
	@Override
    public final void onCreate(Bundle savedInstanceState) {
		// Get Labels
		presentationManager = new PresentationLoader(getApplicationContext(), getConference());
		posterManager = new PosterRepository(getApplicationContext());
		labels = new MessageException(getConfigInfo().getLabels());
		presentationSettings = getConfigInfo().getEventJson().getPresentationSettings();
		boostSettings = getConfigInfo().getEventJson().getBoostSettings();
		
		// Set up menu items
		speakerBiosLabel = labels.getLabel(3);
		attendeesLabel = labels.getLabel(16);
		appUsersLabel = labels.getLabel(5);
		posterPresentersLabel = labels.getLabel(4);
		
		// Uses label 21 when it is non-empty, and otherwise the string resource.
		presentationsWithNotesLabel = AppHelper.defaultIfEmpty(labels.getLabel(21), getString(R.string.presentations_with_notes));
		
		notesLabel = labels.getLabel(23);
		sessionsLabel = labels.getLabel(7);
		postersLabel = labels.getLabel(8);
		exhibitorsLabel = labels.getLabel(9);
		labels.getLabel(33); // SET BUT NOT USED
		topicLabel = labels.getLabel(34);
		labels.getLabel(35); // SET BUT NOT USED
		// Falls back to the literal "Happening Now" when label 36 is empty.
		happeningNowLabel = AppHelper.defaultIfEmpty(labels.getLabel(36), "Happening Now");
		
		isMultiField = this.getIntent().getBooleanExtra("isMultiField", false);
		scheduleCodeAppFilter = this.getIntent().getStringExtra("scheduleCodeApp");
		scheduleCode2Filter = this.getIntent().getStringExtra("scheduleCode2");
		scheduleCode3Filter = this.getIntent().getStringExtra("scheduleCode3");
		sortFilter = this.getIntent().getStringExtra("sortFilter");
		forceStrictSession = this.getIntent().getStringExtra("FORCESTRICTSESSION");
		buildCodeFilter = this.getIntent().getStringExtra("buildCodeFilter");
		
		// Set activity
		menuId = this.getIntent().getIntExtra("menuId", 0);
		
		// Groups menus into People, Presentations or Posters for banner lookup; other ids leave
		// sectionTitle null.
		switch (menuId) {
		case 1:
			sectionTitle = "People";
			break;
		case 2:
		case 4:
		case 9:
		case 10:
		case 22:
		case 23:
			sectionTitle = "Presentations";
			break;
		case 11:
		case 12:
		case 18:
		case 20:
		case 21:
			sectionTitle = "Posters";
			break;
		}
	
		super.onCreate(savedInstanceState);
	}	
	
	/**
	 * Matches the tapped row's text against the labels filterItems listed for the same menuId.
	 * Most branches also re-check the config flag that controlled the listing.
	 */
	@Override
    public final void onItemClick(AdapterView parent, View v, int position, long id) {
		String searchType = ((String) adapter.getItem(position));
		HashMap<String, String> bundle = new HashMap<>();
		
		switch (menuId) {
		case 1: // People
			if (speakerBiosLabel.equals(searchType) && getConfigInfo().showSpeakerBios()) {
				Intent intent = new Intent(this, BrowsePresentationSpeakersActivity.class);
				this.startActivity(intent);
			} else if (posterPresentersLabel.equals(searchType) && getConfigInfo().showPosterPresenters()) {
				Navigation.openPosterSpeakers(this);
			} else if (attendeesLabel.equals(searchType) && getConfigInfo().hasAttendees()) {
				Intent intent = new Intent(this, AttendeeSearchActivity.class);
				this.startActivity(intent);
			} else if (appUsersLabel.equals(searchType) && getConfigInfo().hasAppUsers()) {
				Intent intent = new Intent(this, AppUserSearchActivity.class);
				this.startActivity(intent);
			} else if (searchType.equals(getConfigInfo().getGalnoMexLabel()) && getConfigInfo().hasGalnoMex()) {
				Intent intent = new Intent(this, SearchWhoActivity.class);
				this.startActivity(intent);
			} else if (searchType.equals(getConfigInfo().getTeamMemberBrowseByLabel())) {
				Intent intent = new Intent(this, TeamMemberSearchActivity.class);
				this.startActivity(intent);
			} 
			break;
		case 2: // Sessions
			if (getConfigInfo().getLabelPresentationSection().equals(searchType)) {
				// Opens menu 4, whose tap handling is in this same switch.
				Navigation.openMenu(this, 4, null);
			} else if (getConfigInfo().getLabelMyPlan().equals(searchType)) {
				Navigation.openMyScheduleSearch(this);
			} else if (happeningNowLabel.equals(searchType)) {
				Navigation.openPresentationSearchOption(this, 5, null, null);
			}
			break;
		case 4: // Presentations				
			// Browse-by-day forwards only scheduleCodeApp; the other filters are not passed along.
			if (getConfigInfo().getLabelSearchByDay().equals(searchType)) {
				Bundle searchFilters = new Bundle();
				searchFilters.putString("scheduleCodeApp", scheduleCodeAppFilter);
				Navigation.openBrowseByDate(this, searchFilters, getConfigInfo().showSessions(), 
				        presentationSettings.isTabbedBrowseByDayEnabled(),
				        presentationSettings.isSuperSessionsEnabled());
			} else if (getConfigInfo().getLabelPresentationTitles().equals(searchType)) {			
				Navigation.openPresentationSearchOption(this, 0, null, null);				
			} else if (searchType.equals(getConfigInfo().getLabelSearchByCourse()) && getConfigInfo().showCourses()) {
				Navigation.openMenu(this, 10, null);
			} else if (getConfigInfo().getLabelBrowseByPresentationNumber().equals(searchType)) {			
				Navigation.openPresentationSearchOption(this, 12, null, null);				
			} else if (getConfigInfo().getLabelSearchBySpeaker().equals(searchType)) {
				Navigation.openPresenterSearch(this, null);
			} else if (getConfigInfo().getLabelSearchByTrack().equals(searchType)) {				
				Navigation.openMenu(this, 9, null);				
			} else if ("Presentation Thumbnails".equals(searchType)) {		
				Intent intent = new Intent(this, ThumbnailSearchActivity.class);
				this.startActivity(intent);						
			} else if (presentationsWithNotesLabel.equals(searchType)) {
				Navigation.openPresentationSearchOption(this, 6, null, null);
			} else if (notesLabel.equals(searchType)) {
				Navigation.openPresentationSearchOption(this, 2, null, null);
			} else if ("QR Scan Presentation".equals(searchType)) {
				Navigation.openSimpleScanner(this);
			} else if (presentationSettings.getBrowseBySuperSessionLabel().equals(searchType)) {
				// The super-session screen receives an empty Bundle under "bundle".
				Bundle extras = new Bundle();
				Intent intent = new Intent(this, SuperSessionBrowseByDateWithFilterActivity.class);
				intent.putExtra("bundle", extras);
				startActivity(intent);
			}
			break;
		case 5: // Exhibits
			if (sessionsLabel.equals(searchType)) {
				// Opens menu 6, which lists booth names; tapping one there opens booth search
				// option 2 with that name.
				Navigation.openMenu(this, 6, null);
			} else if (postersLabel.equals(searchType)) {
				Navigation.openBoothSearch(this, 2, null);
			} else if (exhibitorsLabel.equals(searchType)) {
				Navigation.openBoothSearch(this, 1, null);
			} else if ("Exhibit Floorplan".equals(searchType)) {
				Navigation.openLink(this, getConfigInfo().getPhoneExpoMap());
			}
			break;
			
			// Booths
		case 6:	
			Navigation.openBoothSearch(this, 2, searchType);
			break;
			
			// Tracks (Poster)
		case 11:					
			launchSearch(3, "posterTrack", searchType);
			break;	
			
			// Tracks
		case 9: 
			// Forwards only filters that have text, plus the tapped track name and isMultiField,
			// as search option 7.
			Bundle extras = new Bundle();
			extras.putInt("searchOption", 7);
			extras.putString("trackName", searchType);
			extras.putBoolean("isMultiField", isMultiField);
			
			if (AppHelper.hasText(scheduleCode2Filter)) {
				extras.putString("scheduleCode2", scheduleCode2Filter);
			}
			if(AppHelper.hasText(scheduleCodeAppFilter)) {
				extras.putString("scheduleCodeApp", scheduleCodeAppFilter);
			}
			if (AppHelper.hasText(scheduleCode3Filter)) {
				extras.putString("scheduleCode3", scheduleCode3Filter);
			}
			if (AppHelper.hasText(sortFilter)) {
				extras.putString("sortFilter", sortFilter);
			}
			if (AppHelper.hasText(forceStrictSession)) {
				extras.putString("FORCESTRICTSESSION", forceStrictSession);
			}
			
			Navigation.openPresentationSearchBundle(this, extras);
			break;
			
			// Courses
		case 10:				
			
			// Tapped course name plus the non-empty filters go to presentation search option 11 as
			// a string map.
			bundle.put("courseName", searchType);
			
			if (AppHelper.hasText(scheduleCode2Filter)) {
				bundle.put("scheduleCode2", scheduleCode2Filter);
			}
			if (AppHelper.hasText(scheduleCode3Filter)) {
				bundle.put("scheduleCode3", scheduleCode3Filter);
			}
			if (AppHelper.hasText(scheduleCodeAppFilter)) {
				bundle.put("scheduleCodeApp", scheduleCodeAppFilter);
			}
			if (AppHelper.hasText(sortFilter)) {
				bundle.put("sortFilter", sortFilter);
			}
			if (AppHelper.hasText(forceStrictSession)) {
				bundle.put("FORCESTRICTSESSION", forceStrictSession);
			}

			Navigation.openPresentationSearch(this, 11, bundle); 
						
			break; 
			
			// Poster Date
		case 12:					
			
			// Menus 12 and 21 both send the key "posterDate" but use different search options (7
			// and 11).
			launchSearch(7, "posterDate", searchType);
			
			break; 
			
			// Poster Session
		case 18:
			// Reads the session name from posterSessionNames by position rather than from the
			// adapter item.
			String posterSessionSearchType = (String) posterSessionNames.get(position);
			if (posterSessionSearchType.equals("All Posters")) {
				launchSearch(2, null, null);				
			} else {
				launchSearch(8, "posterSession", posterSessionSearchType);
			}
			break;
			
			// Topic
		case 20:					
			
			launchSearch(10, "topic", searchType);
			
			break;
			
			// Poster Date
		case 21:					
			
			launchSearch(11, "posterDate", searchType);
			
			break; 
			
			// Field Value			
		case 22:
			// The field name comes straight from the Intent's "field" extra, matching the field
			// loadFieldValues listed.
			bundle.put("fieldName", getIntent().getStringExtra("field"));
			bundle.put("fieldValue", searchType);
			
			if (AppHelper.hasText(scheduleCode2Filter)) {
				bundle.put("scheduleCode2", scheduleCode2Filter);
			}
			if (AppHelper.hasText(scheduleCode3Filter)) {
				bundle.put("scheduleCode3", scheduleCode3Filter);
			}
			if (AppHelper.hasText(scheduleCodeAppFilter)) {
				bundle.put("scheduleCodeApp", scheduleCodeAppFilter);
			}
			if (AppHelper.hasText(sortFilter)) {
				bundle.put("sortFilter", sortFilter);
			}
			if (AppHelper.hasText(forceStrictSession)) {
				bundle.put("FORCESTRICTSESSION", forceStrictSession);
			}
			
			Navigation.openPresentationSearch(this, 13, bundle);
			
			break;
		case 14: // Social	
			if (getConfigInfo().getLabelFacebook().equals(searchType)) {
				Navigation.openUrl(this, getConfigInfo().getFacebookURL());
			} else if (getConfigInfo().getLabelTwitter().equals(searchType)) {
				Navigation.openUrl(this, getConfigInfo().getTwitterURL());
			} else if (getConfigInfo().getLabelPhoto().equals(searchType) || getString(R.string.photos).equals(searchType)) {
				Intent intent = new Intent(this, PhotoSearchActivity.class);
				this.startActivity(intent);
			} else if (labels.getLabel(20).equals(searchType)) {
				// Labels 20 and 14 correspond to the Instagram and LinkedIn entries, and both
				// links open with the application context.
				Navigation.openLink(getApplicationContext(), getConfigInfo().getInstagramURL());
			} else if (labels.getLabel(14).equals(searchType)) {
				Navigation.openLink(getApplicationContext(), getConfigInfo().getLinkedInURL());
			}
			break;
	    default:
	        if ("QR Scan Presentation".equals(searchType)) {
	            Navigation.openSimpleScanner(this);
	        }
	        break;
		}
	}
	
	@Override
    public final void onResume() {
		// Replaced before super.onResume, so loadPosterSessions always has a non-null list to
		// append to.
		posterSessionNames = new ArrayList<>();
		super.onResume();
	} 

	@Override
    public final boolean hasBookmarkFilter() {
		return false;
	}
	
	/**
	 * Menus 22, 9 and 10 count as searchable, which also makes setupViews show the banner for
	 * them.
	 */
	@Override
    public final boolean hasSearch() {
		return menuId == 22 || menuId == 9 || menuId == 10;
	}
	
	@Override
    protected final boolean hasSideIndex() {

		return menuId == 22 || menuId == 9 || menuId == 11 || menuId == 10 || menuId == 23;
	}

	/**
	 * Clears results, fills it for menuId, and then applies the constraint. With no constraint,
	 * the shared results list itself is returned, and the next call clears it. With a constraint,
	 * a new list is returned; for example, "car" keeps "Cardiology" and drops "Oncology".
	 */
	@Override
    public final List filterItems(CharSequence constraint) {
		results.clear();
		
		try {
			switch (menuId) {
			case 1: // People
				if (getConfigInfo().showSpeakerBios() && getConfigInfo().hasPresentations()) {
					results.add(speakerBiosLabel);
				}
				if (getConfigInfo().showPosterPresenters() && getConfigInfo().hasPosters()) {
					results.add(posterPresentersLabel);
				}
				// App users are listed only when the account's access matches the configured
				// access levels.
				if (getConfigInfo().hasAppUsers() && EventScribeApplication.getAccountDetails().hasAppUserAccess(getConfigInfo().getAppUserAccessLevels())) {
                        results.add(appUsersLabel);
                }
				if (getConfigInfo().hasAttendees()) {
					results.add(attendeesLabel);
				}	
				
				if (AppHelper.isTrueValue(getConfigInfo().getGalnoMexMode())) {
					results.add(getConfigInfo().getGalnoMexLabel());
				}	
				
				if (EventScribeApplication.getAccountDetails().hasTeamMemberAccess(boostSettings.getBoostTeamMemberRoles())) {
					results.add(getConfigInfo().getTeamMemberBrowseByLabel());
				}
				
				break;
			case 2: // Sessions
				if (getConfigInfo().showHappeningNow()) {
					results.add(happeningNowLabel);
				}
				results.add(getConfigInfo().getLabelPresentationSection());
				results.add(getConfigInfo().getLabelMyPlan());
				break;
			case 4: // Presentations
				if (presentationSettings.isSuperSessionsEnabled()) {
					results.add(presentationSettings.getBrowseBySuperSessionLabel());
				}
				if (getConfigInfo().hasSearchByDate()) {
					results.add(getConfigInfo().getLabelSearchByDay());
				}
				if (getConfigInfo().showCourses()) {					
					results.add(getConfigInfo().getLabelSearchByCourse());
				}
				if (getConfigInfo().showTracks()) {					
					results.add(getConfigInfo().getLabelSearchByTrack());
				}
				results.add(getConfigInfo().getLabelPresentationTitles());
				if (getConfigInfo().showBrowseByPresentationNumber()) {
					results.add(getConfigInfo().getLabelBrowseByPresentationNumber());
				}
				results.add(getConfigInfo().getLabelSearchBySpeaker());
				if (getConfigInfo().showThumbsPage()) {
					results.add("Presentation Thumbnails");
				}				
				results.add(presentationsWithNotesLabel);				
				if (AppHelper.hasText(notesLabel)) {	
					results.add(notesLabel);
				}		
				break;
			case 5: // Exhibits
							
				results.add(sessionsLabel);
				results.add(postersLabel);		
				results.add(exhibitorsLabel);	
				// The floorplan row is added only when an expo map link has text and the
				// showExhibitorMap resource is false.
				if (AppHelper.hasText(getConfigInfo().getPhoneExpoMap()) && !this.getResources().getBoolean(R.bool.showExhibitorMap)) {
					results.add("Exhibit Floorplan");
				}				
				
				break;
			case 6: // Booth Names
				loadBoothNames();
				break;
			case 9: // Tracks
				loadTracks();
				// Only menus 9 and 10 are sorted here; poster, booth and author lists keep their
				// query order.
				Collections.sort(results, String.CASE_INSENSITIVE_ORDER);
				break;
			case 10: // Courses
				loadCourseNames();
				Collections.sort(results, String.CASE_INSENSITIVE_ORDER);
				break;
			case 11: // Poster Track
			    // Poster tracks are queried inline with the same helper the poster loaders use.
			    final SessionState sessionState = createPosterQuery("track");
			    applyBuildCodeFilter(sessionState);
				final List<PosterData> posterData = posterManager.query(sessionState);
				for (final PosterData poster : posterData) {
					results.add(poster.getPosterTrack());
				}
				break;
			case 12: // Poster Date
				 loadPosterDates();
				break;
			case 14: // Social Media
				// Twitter and Facebook rows are skipped when their labels are empty or zero.
				if (!AppHelper.isEmptyOrZero(getConfigInfo().getLabelTwitter())) {
					results.add(getConfigInfo().getLabelTwitter());
				}	
				if(AppHelper.hasText(getConfigInfo().getLinkedInURL()) && AppHelper.hasText(labels.getLabel(14))) {
					results.add(labels.getLabel(14));
				}
				if (!AppHelper.isEmptyOrZero(getConfigInfo().getLabelFacebook())) {
					results.add(getConfigInfo().getLabelFacebook());
				}
				if (!getConfigInfo().suppressCamera()) {
					String photosLabel = AppHelper.hasText(getConfigInfo().getLabelPhoto()) ? getConfigInfo()
                            .getLabelPhoto() : getString(R.string.photos);
					results.add(photosLabel);
				}
				if(AppHelper.hasText(getConfigInfo().getInstagramURL()) && AppHelper.hasText(labels.getLabel(20))) {
					results.add(labels.getLabel(20));
				}
				break;
			case 18: // Poster Sessions	
			    loadPosterSessions();
				break;
			case 20: // Poster Topic
				loadTopics();
				break;
			case 21: // Poster Date
				loadPosterDates();
				break;
			case 22: // FieldValue
				loadFieldValues((String) constraint);
				break;
			case 23: // Authors
				loadAuthors();
				break;
			default:
				break;
			}
		} catch (SQLException e) {
			refreshOnUi();
		}
		
		if (!AppHelper.hasText(constraint)) {
			return results;			
		} else {			
			String filter = constraint.toString();
			ArrayList tempResults = new ArrayList<>();
			
			// Case-insensitive substring match on each row's text.
			for (Object result : results) {
				if (((String) result).toLowerCase().contains(filter.toLowerCase())) {
					tempResults.add(result);
				}
			}
			
			return tempResults;
		}
	}
	
	@Override
	public final boolean hasSessionInfoBar() {
		return false;
	}
}
