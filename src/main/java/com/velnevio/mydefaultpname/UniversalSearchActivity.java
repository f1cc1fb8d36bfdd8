/*
 * Runs one search across every content type the event has enabled and shows the matches grouped by
 * category in an expandable list. onCreate reads the event config, creates a data source and a
 * SearchSection for each enabled category, and builds a footer of radio options from whichever
 * sources exist. filterItems runs each category's query for the typed text. As a side effect it
 * rebuilds the sections list and sectionItems map, which showResults then hands to the expandable
 * adapter, so the two must run in that order for the same text. The filter switch and the radio
 * footer set filterActive and one category flag, then re-run the search so only the chosen
 * categories are kept.
 */
package com.velnevio.mydefaultpname;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioGroup;

import com.velnevio.eventsatfmi.R;
import com.velnevio.mydefaultpname.account.BoostRoleChecker;
import com.velnevio.mydefaultpname.appusers.AppUserRepository;
import com.velnevio.mydefaultpname.banners.BannerViewBinder;
import com.velnevio.mydefaultpname.base.BaseSearchActivity;
import com.velnevio.mydefaultpname.booths.BoothDataManager;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.config.MoreInfoData;
import com.velnevio.mydefaultpname.config.MoreInfoElement;
import com.velnevio.mydefaultpname.documents.DocumentDao;
import com.velnevio.mydefaultpname.feed.FeedDataLoader;
import com.velnevio.mydefaultpname.feed.FeedDataQuery;
import com.velnevio.mydefaultpname.feed.FeedFilter;
import com.velnevio.mydefaultpname.feed.FeedSettings;
import com.velnevio.mydefaultpname.feed.recycler.FeedPlaceholder;
import com.velnevio.mydefaultpname.feed.recycler.FeedRowBuilder;
import com.velnevio.mydefaultpname.feed.recycler.FeedRowConfig;
import com.velnevio.mydefaultpname.posters.PosterRepository;
import com.velnevio.mydefaultpname.posters.speakers.PosterSpeakerSearchHelper;
import com.velnevio.mydefaultpname.presentations.Presentation;
import com.velnevio.mydefaultpname.presentations.PresentationData;
import com.velnevio.mydefaultpname.presentations.PresentationLoader;
import com.velnevio.mydefaultpname.presenters.PosterPresenterLoader;
import com.velnevio.mydefaultpname.presenters.PresenterDataStore;
import com.velnevio.mydefaultpname.presenters.PresenterListAdapter;
import com.velnevio.mydefaultpname.presenters.PresenterFilter;
import com.velnevio.mydefaultpname.recycler.AdapterBuilder;
import com.velnevio.mydefaultpname.recycler.UniversalSearchExpandableListAdapter;
import com.velnevio.mydefaultpname.team_members.TeamMemberDao;
import com.velnevio.mydefaultpname.galnomex.WhoManager;

import app.dravoria.ActionBarFactory;
import appusersearch.AppUserQuery;
import appusersearch.AppUserQueryBuilder;
import search.query.QueryBuilder2;
import app.attendees.BookmarkStore;
import boothsearch.BoothQueryBuilder;
import app.ui.ItemComparator;
import app.session.SessionState;
import landerix.LandeRix;
import app.util.AppHelper;
import app.util.ThemeStyler;
import app.image.ImageLoaderManager;
import image.display.ImageCacheRegistry;
import image.display.ImageConfig;
import y4.ItemsProvider;
import app.navigation.MessageException;
import app.launcher.ActivityLauncher;
import app.lead2.LeadListLoader;
import app.lead2.LicenseRequester;
import dao.LeadDao;
import app.table.DefaultBannerController;
import app.log.Logger;
import org.greenrobot.eventbus.Subscribe;
import postersearch.PosterQuery;
import postersearch.PosterQueryBuilder;
import presentationsearch.PresentationQueryBuilder;
import searchsections.SearchSection;
import galnomex.GalnoMexQueryBuilder;

import java.sql.SQLException;
import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

public class UniversalSearchActivity extends BaseSearchActivity
	implements RadioGroup.OnCheckedChangeListener  {
	
	/**
	 * Image options created once per activity and shared by the presenter adapter and the feed row
	 * config built in showResults.
	 */
	private ImageConfig imageConfig = ActivityLauncher.createImageConfig(true, true);

	/**
	 * Category headers from the last search, in display order. filterItems replaces the list on
	 * every non-empty search and showResults reads it.
	 */
	ArrayList sections;
	/**
	 * Maps each SearchSection in sections to its result list. Because it is keyed by section
	 * objects, every more-info section built during a search is a new key.
	 */
	HashMap sectionItems;
	/**
	 * Supplies the AdapterBuilder for result rows. It is created in onCreate when the event has
	 * presentations, otherwise lazily in showResults.
	 */
	private PresenterListAdapter presenterListAdapter = null;

	/**
	 * Each data source stays null when its category is disabled. buildFilterOptions treats a
	 * non-null source as an enabled category, so these must be assigned before that call.
	 */
	private PosterPresenterLoader posterPresenterLoader = null;
    private PresentationLoader presentationManager = null;
    private PosterRepository posterRepository = null;
    private BoothDataManager boothDataManager = null;
    private PosterSpeakerSearchHelper posterSpeakerSearch = null;
    private PresenterDataStore presenterDataStore = null;
    private AppUserRepository appUserRepository = null;
    private BookmarkStore bookmarkStore = null;
    private WhoManager whoManager = null;
    private DocumentDao documentDao = null;
    private TeamMemberDao teamMemberDao = null;
    private LeadDao leadRepository = null;
    /**
     * Looks up configured labels by index for the section titles set in onCreate.
     */
    private MessageException messages = null;

    /**
     * Section header texts. Most come from config labels and may be empty; only presenterTitle
     * gets a fallback value.
     */
    private String speakerTitle = null;
    private String presentationTitle = null;
    private String presenterTitle = null;
    private String exhibitorTitle = null;
    private String posterTitle = null;
    private String appUserTitle = null;
    private String attendeeTitle = null;
    private String galnoMexTitle = null;
    private String teamTitle = null;
    private String sessionTitle = null;
    private String boothStaffTitle = null;
    private String feedTitle = null;
    private String leadsTitle = null;

    /**
     * Sections are null for disabled categories. filterItems only adds a section behind the same
     * config or access check that created it here, except documents, which are always created.
     */
    private SearchSection presentationSection = null;
    private SearchSection presenterSection = null;
    private SearchSection exhibitorSection = null;
    private SearchSection posterSection = null;
    private SearchSection speakerSection = null;
    private SearchSection appUserSection = null;
    private SearchSection attendeeSection = null;
    private SearchSection galnoMexSection = null;
    private SearchSection documentSection = null;
    private SearchSection teamSection = null;
    private SearchSection feedSection = null;
    private SearchSection sessionSection = null;
    private SearchSection boothStaffSection = null;
    private SearchSection leadSection = null;

    /**
     * When false every enabled category is searched. When true a category is kept only if its flag
     * below is set, and GalnoMex, feed and more-info results are skipped entirely.
     */
    private boolean filterActive = false;
    /**
     * Boxed flags start false. onCheckedChanged resets all four before setting the one matching
     * the chosen radio tag.
     */
    private Boolean presentationFilter = false;
    private Boolean posterFilter = false;
    private Boolean exhibitorFilter = false;
	private Boolean peopleFilter = false;
    /**
     * Read before being flipped in toggleFilterSwitch, so its value at tap time decides whether
     * the footer is shown or hidden.
     */
    private boolean filterSwitchOn = false;

	/**
	 * Created only when feed settings enable universal search; it is the data source
	 * FeedDataLoader reads in filterItems.
	 */
	private FeedDataQuery feedDataQuery;
	
	/**
	 * Built in onCreate from the account role and the boost settings; used to detect ARS search
	 * terms and to build presenter filters.
	 */
	private BoostRoleChecker roleChecker = null;

	@Override
	protected final int getSearchLayoutResId() {
		// The layout must contain the ids looked up in onCreate: universal_search_filter,
		// include2, footer_filter_group, the radio switch background and search_box.
		return R.layout.universal_search;
	}

    /**
     * Builds the footer's option map from whichever sources onCreate created, so it must run after
     * them. Insertion order fixes the footer order: People, Presentation, Posters, Exhibitors.
     * Keys equal values and match the case labels in onCheckedChanged. Example: for a posters-only
     * event, posterSpeakerSearch is non-null, so People and Presentation are offered alongside
     * Posters.
     */
    private LinkedHashMap buildFilterOptions() {
        LinkedHashMap filterOpts = new LinkedHashMap();
        // boothDataManager counts as a people source because booth staff results are also kept
        // under the People filter.
        if(this.appUserRepository != null || this.bookmarkStore != null
                || this.posterSpeakerSearch != null || this.presenterDataStore != null || this.teamMemberDao != null || this.leadRepository != null || this.boothDataManager != null) {
            filterOpts.put("People", "People");
        }
        // The poster speaker helper also enables the Presentation option, even without
        // presentation loaders.
        if(this.presentationManager != null || this.posterSpeakerSearch != null) {
            filterOpts.put("Presentation", "Presentation");
        }
        if(this.posterRepository != null || this.posterPresenterLoader != null) {
            filterOpts.put("Posters", "Posters");
        }
        if(this.boothDataManager != null) {
            filterOpts.put("Exhibitors", "Exhibitors");
        }

        return filterOpts;
    }

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        // Must be created before any getLabel call below.
        this.messages = new MessageException(this.getConfigInfo().getLabels());
        String labelOverride = messages.getLabel(1);
		// Covers both null and empty labels, so the presenter section always has a header.
		if(TextUtils.isEmpty(labelOverride)) {
			labelOverride = "Speaker";
		}

		this.presenterTitle = labelOverride;
		
		this.exhibitorTitle = messages.getLabel(10);
		this.posterTitle = messages.getLabel(12);
		this.speakerTitle = messages.getLabel(2);
		this.galnoMexTitle = this.getConfigInfo().getGalnoMexLabel();
		this.presentationTitle = this.getConfigInfo().getLabelPresentationSection();
		this.attendeeTitle = messages.getLabel(15);
		this.appUserTitle = this.getConfigInfo().getLabelFriends();
		this.teamTitle = "Team Members";
		this.sessionTitle = "Sessions";
		// Built before the presentation block because the PresenterListAdapter created there takes
		// it.
		this.roleChecker = new BoostRoleChecker(EventScribeApplication.getAccountDetails().getRole(), getConfigInfo().getEventJson().getBoostSettings());
        this.boothStaffTitle = "Exhibitor Booth Staff";
        this.feedTitle = "Activity Feed";
        this.leadsTitle = "Leads";

		// Presentation events get the presentation, presenter and poster-presenter loaders and
		// three sections. The poster block below reuses the poster-presenter loader created here
		// instead of making another.
		if(this.getConfigInfo().hasPresentations()) {
            this.presentationManager = new PresentationLoader(this.getApplicationContext(), this.getConference());
            this.presenterDataStore = new PresenterDataStore(this.getApplicationContext(), this.getConference());
            this.posterPresenterLoader = new PosterPresenterLoader(getApplicationContext(), getConference());

			presenterListAdapter = new PresenterListAdapter(this.getConfigInfo(), this.roleChecker, analytics, imageConfig, this.getConference());

            // Row flags shared by the presentation and session sections: a base bit, an optional
            // number-format bit, then a second base bit. Format "2" yields 0x400000|13|0x800000 =
            // 0xC0000D. Any other format yields 0xC00400. Without presentation numbers the value
            // is 0xC00000.
            int paramExtraBucketIDs = 0x400000;
            if(this.getConfigInfo().hasPresentationNumbers()) {
                if("2".equals(this.getConfigInfo().getPresNumberFormat())) {
                    paramExtraBucketIDs |= 13;
                } else {
                    paramExtraBucketIDs |= 1024;
                }
            }

            paramExtraBucketIDs |= 0x800000;

            // The presenter row flag is set only when speaker photos are shown; otherwise it stays
            // 0.
            int presenterFlag = 0;
            if(this.getConfigInfo().showSpeakerPhotos()) {
                presenterFlag |= 33554432;
            }

            // The session section reuses the presentation flags but has its own row layout.
            this.presentationSection = new SearchSection(this.presentationTitle, 1, R.layout.universal_presentation_row, paramExtraBucketIDs);
            this.presenterSection = new SearchSection(this.presenterTitle, 2, R.layout.universal_presenter_row, presenterFlag);
            this.sessionSection = new SearchSection(this.sessionTitle, 12, R.layout.universal_session_row, paramExtraBucketIDs);
        }

       // The poster-presenter loader is only created here when the presentation block did not
       // already create it.
       if(this.getConfigInfo().hasPosters()) {
            this.posterRepository = new PosterRepository(this.getApplicationContext());
            if(this.posterPresenterLoader == null) {
                this.posterPresenterLoader = new PosterPresenterLoader(getApplicationContext(), getConference());
            }
           this.posterSpeakerSearch = new PosterSpeakerSearchHelper(this.getApplicationContext(), this.getConference());
           // Poster and poster speaker sections share the same flag value.
           this.posterSection = new SearchSection(this.posterTitle, 3, R.layout.universal_poster_row, 134217728);
           this.speakerSection = new SearchSection(this.speakerTitle, 4, R.layout.universal_speaker_row, 134217728);
        }

		if(this.getConfigInfo().hasExhibitors()) {
			this.boothDataManager = new BoothDataManager(this.getApplicationContext());
			// The exhibitor row flag starts at 8192 and gains an extra bit when the conference
			// config hides exhibitor logos.
			int param = 8192;

            if(this.getConference().getConfig().hideExLogos()) {
                param |= 67108864;
            }

			this.exhibitorSection = new SearchSection(this.exhibitorTitle, 5, R.layout.universal_exhibitor_row, param);
		}

        // Requires account details and app-user access for the configured levels.
        // appUserRepository is also passed to the feed loader in filterItems, where it may be
        // null.
        if(EventScribeApplication.getAccountDetails() != null && EventScribeApplication.getAccountDetails().hasAppUserAccess(this.getConfigInfo().getAppUserAccessLevels())) {
			String imageFlag = this.getConfigInfo().getAppUserImageFlag();
			int appUserFlag = 0;

            if ("1".equals(imageFlag)) {
				appUserFlag |= 33554432;
            }

			this.appUserSection = new SearchSection(this.appUserTitle, 6, R.layout.universal_app_user_row, appUserFlag);
			this.appUserRepository = new AppUserRepository(this.getApplicationContext());
        } 

        // Attendee rows get a flag only when attendee organisations are shown; the value is
        // assigned, not ORed.
        if(this.getConfigInfo().hasAttendees()) {
            this.bookmarkStore = new BookmarkStore(this.getApplicationContext());
			int flag = 0;

			if(this.getConfigInfo().showAttendeeOrg()) {
				flag = 1073741824;
			}

			this.attendeeSection = new SearchSection(this.attendeeTitle, 7, R.layout.universal_attendee_row, flag);
		}

        if(this.getConfigInfo().hasGalnoMex()) {
            this.whoManager = new WhoManager(getApplicationContext(), this.getConference());
            // GalnoMex results reuse the presenter row layout.
            this.galnoMexSection = new SearchSection(this.galnoMexTitle, 8, R.layout.universal_presenter_row, 0);
        }


        // Documents are set up with no config check, so the document query runs on every non-empty
        // search.
        this.documentDao = new DocumentDao(getApplicationContext());

        this.documentSection = new SearchSection("Documents", 9, R.layout.universal_document_row, 0);

		// Booth staff shares the exhibitor config check. The boothDataManager assigned here is the
		// instance filterItems uses for both the exhibitor and the staff queries.
		if(this.getConfigInfo().hasExhibitors()) {
			this.boothDataManager = new BoothDataManager(this.getApplicationContext());
			this.boothStaffSection = new SearchSection(this.boothStaffTitle, 14, R.layout.universal_booth_staff_row, 0);
		}

        // Team members need account details whose role is among the boost team member roles.
        if(EventScribeApplication.getAccountDetails() != null && EventScribeApplication.getAccountDetails().hasTeamMemberAccess(getConfigInfo().getEventJson().getBoostSettings().getBoostTeamMemberRoles())) {
			this.teamMemberDao = new TeamMemberDao(getApplicationContext());
			this.teamSection = new SearchSection(this.teamTitle, 10, R.layout.team_member_universal_search_row, 0);
        } 
        
        if(this.getConfigInfo().getEventJson().getFeedSettings().isHasUniversalSearch()) {
            this.feedDataQuery = new FeedDataQuery(getApplicationContext());
            this.feedSection = new SearchSection(this.feedTitle, 11, R.layout.feed_row, 0);
        }

        // Leads are gated by hasVelriVik both here and in filterItems.
        if(this.hasVelriVik()) {
            this.leadRepository = new LeadDao(this.getApplicationContext());
            this.leadSection = new SearchSection(this.leadsTitle, 15, R.layout.universal_leads_row, 0);
        }
        

        // Looked up outside the try so the click listener can still be attached if building the
        // footer fails.
        ImageView cBtn = (ImageView) findViewById(R.id.universal_search_filter);
        // Any failure while building the footer is only logged, so the activity still opens
        // without the radio options.
        try {
            // Footer with one radio option per searchable category
            LinkedHashMap filterOptions = this.buildFilterOptions();
            // The styled LandeRix gets its colours and this activity as its checked-change
            // listener before the options are set.
            LandeRix landeRix = new LandeRix(this);
            landeRix.enableStyledMode();
            landeRix.useWhitePrimary();
            landeRix.useTransparentStroke();
            landeRix.setBackgroundColor(getConfigInfo().getNavBgColor());
            landeRix.resetButtonLayout();
            landeRix.setOnCheckedChangeListener(this);
            landeRix.setOptions(filterOptions);

        ViewGroup includedLayout = (ViewGroup) findViewById(R.id.include2);
        RadioGroup rGroup = (RadioGroup) findViewById(R.id.footer_filter_group);

            // A second LandeRix built from the configured one renders the footer into the included
            // layout's radio group.
            LandeRix fFooter = new LandeRix(landeRix);
            fFooter.buildFooter(includedLayout, rGroup);
        } catch(Exception e) {
        	Logger.logThrowable(e);
        }

        // The search always starts unfiltered with the radio background hidden, matching the
        // filterSwitchOn default of false.
        filterActive = false;
        FrameLayout toggleBackground = (FrameLayout) findViewById(R.id.universal_search_filter_radio_switch_background);
        toggleBackground.setVisibility(View.INVISIBLE);
        cBtn.setOnClickListener(new ActionClickListener(this, cBtn, 2));

        View searchBox = findViewById(R.id.search_box);
        // Focus goes to the search box so typing starts there.
        searchBox.requestFocus();
    }

    @Override
    protected final void setupViews() {
        this.menuHelper = ActionBarFactory.create(23, getConference());
        // The action bar title is cleared, matching the empty getToolbarTitle.
        this.menuHelper.setTitle("");
        this.setBannerView(new BannerViewBinder(this.getAppInfo(), this.getBannerView(), analytics, this.getTileHelper()).resolveBanner("Search"));
    }

    // Shows or hides the category filter footer; turning it on starts with the "People" filter
    public static void toggleFilterSwitch(UniversalSearchActivity activity, ImageView filterSwitch) {
        FrameLayout toggleBackground;
        // When true, the footer background is shown, filtering turns on with People set, and the
        // search re-runs with the current text. Other category flags keep their earlier values, so
        // a prior radio choice stays combined with People. When false, only the flag and
        // visibility change and results are not refreshed until the next search.
        if(activity.filterSwitchOn) {
            filterSwitch.setImageResource(R.drawable.ic_searchfilteroff);
            activity.filterActive = true;
            activity.peopleFilter = true;
            activity.filter(activity.filterText);
            toggleBackground = (FrameLayout) activity.findViewById(R.id.universal_search_filter_radio_switch_background);
            toggleBackground.setVisibility(View.VISIBLE);
        } else {
            filterSwitch.setImageResource(R.drawable.ic_searchfilteron);
            activity.filterActive = false;
            toggleBackground = (FrameLayout) activity.findViewById(R.id.universal_search_filter_radio_switch_background);
            toggleBackground.setVisibility(View.INVISIBLE);
        }

        activity.filterSwitchOn = !activity.filterSwitchOn;
    }

    /**
     * Builds the normal text query first, then picks a result. If the text is an ARS term for this
     * role, it loads every presentation and keeps those with ARS. If the text matches the notes
     * search, it keeps those with non-empty notes. Otherwise it returns the text query's items.
     * ARS is checked first, so text matching both gets ARS results.
     */
    private List queryPresentations(String filterText) {
        PresentationQueryBuilder builder = new PresentationQueryBuilder();
        builder.setEventId(this.getConference().getEventId());
        builder.setFilterText(filterText);
        builder.setPresentationManager(this.presentationManager);
        ItemsProvider presentationQuery = builder.build(1);
        List presentationList;
        if(AppHelper.isArsSearchTerm(filterText, this.roleChecker)) {
            PresentationQueryBuilder arsOnlyQueryBuilder = new PresentationQueryBuilder();
            arsOnlyQueryBuilder.setEventId(this.getConference().getEventId());
            // Empty filter text fetches the event's whole list, so the ARS flag alone decides
            // membership.
            arsOnlyQueryBuilder.setFilterText("");
            arsOnlyQueryBuilder.setPresentationManager(this.presentationManager);
            ItemsProvider filteredList = arsOnlyQueryBuilder.build(1);
            presentationList = new ArrayList();
            Iterator itr = filteredList.getItems().iterator();

            while(itr.hasNext()) {
                PresentationData myPres = (PresentationData)itr.next();
                if(myPres.getHasArs()) {
                    presentationList.add(myPres);
                }
            }
        } else if(AppHelper.matchesNotesSearch(filterText)) {
            PresentationQueryBuilder arsOnlyQueryBuilder = new PresentationQueryBuilder();
            arsOnlyQueryBuilder.setEventId(this.getConference().getEventId());
            // Same full-list fetch as the ARS branch, here filtered on notes instead.
            arsOnlyQueryBuilder.setFilterText("");
            arsOnlyQueryBuilder.setPresentationManager(this.presentationManager);
            ItemsProvider filteredList = arsOnlyQueryBuilder.build(1);
            presentationList = new ArrayList();
            Iterator itr = filteredList.getItems().iterator();

            while(itr.hasNext()) {
                PresentationData myPres = (PresentationData)itr.next();
                if(!TextUtils.isEmpty(myPres.getNotes())) {
                    presentationList.add(myPres);
                }
            }
        } else {
            presentationList = presentationQuery.getItems();
        }

        return presentationList;
    }

    /**
     * Returns null for blank text. Otherwise it returns one list per non-empty category and
     * rebuilds sections and sectionItems alongside. More-info sections go into sections but not
     * into result, so the two can differ in length; showResults uses sections.
     */
    @Override
    public final List filterItems(CharSequence filterText) {
        if(AppHelper.hasText(filterText)) {
            String filterString = filterText.toString();
            List result = new ArrayList();
            // Fresh containers on each search mean sections from an earlier search never carry
            // over.
            this.sections = new ArrayList();
            this.sectionItems = new HashMap();

            if (getConfigInfo().hasPresentations()) {
                // Sessions are searched with no filter or with Presentation selected, and only
                // when the session profile page is enabled. Example: text "key" matches session
                // name "Keynote Hall" because both sides are upper-cased and "KEY" is contained in
                // "KEYNOTE HALL".
                if ((!filterActive || presentationFilter) && AppHelper.isTrueValue(getConfigInfo().getSessionProfilePage())) {
                    List sessionList;
                    try {
                        HashMap parser = new HashMap();
                        parser.put("appEventID", getConfigInfo().getAppEventID());
                        // Loads the event's presentations with empty filter strings and then
                        // matches session names itself; the strict-sessions setting comes from
                        // config.
                        AbstractCollection sessions = this.presentationManager.getFilteredList("", "", this.getConference(), parser, getConfigInfo().enforceStrictSessions());
                        ArrayList sesPresList = new ArrayList();

                        for (Presentation pres : (AbstractCollection<Presentation>) sessions) {
                            // Presentations without a session id are skipped before the name is
                            // read.
                            if (AppHelper.hasText(pres.getPresentationData().getSessionID()) && pres.getPresentationData().getSessionName().toUpperCase().contains(filterString.toUpperCase())) {
                                sesPresList.add(pres.getPresentationData());
                            }
                        }

                        Collections.sort(sesPresList, new ItemComparator(24));
                        sessionList = sesPresList;
                    } catch (SQLException e) {
                        e.printStackTrace();
                        sessionList = new ArrayList();
                    }

                    if (sessionList.size() > 0) {
                        result.add(sessionList);
                        this.sections.add(this.sessionSection);
                        this.sectionItems.put(this.sessionSection, sessionList);
                    }
                }

                // The presentation query runs whenever presentations exist. The category filter is
                // only applied when the section is added further down.
                List presList = this.queryPresentations(filterString);
                if (AppHelper.isTrueValue(getConfigInfo().getSessionProfilePage())) {
                    List presentationList = this.queryPresentations(filterString);
                    // With the session profile page on, the list is re-queried and passed through
                    // removeScheduleCodes with the single code "M".
                    presList = app.util.SharedHelpers.removeScheduleCodes(presentationList, Collections.singletonList("M"));
                }

                // Private presentations are removed using the config and the current account
                // before ordering.
                List sortedPresList = app.util.SharedHelpers.removePrivatePresentations(presList, getConfigInfo(), EventScribeApplication.getAccountDetails());
                ArrayList onDemLi = new ArrayList();

                for (int i = 0; i < sortedPresList.size(); ++i) {
                    // An entry counts as on-demand when its date is non-null, non-empty and
                    // contains "On Demand".
                    if (((PresentationData) sortedPresList.get(i)).getDate() != null && !((PresentationData) sortedPresList.get(i)).getDate().isEmpty() && ((PresentationData) sortedPresList.get(i)).getDate().contains("On Demand")) {
                        onDemLi.add(sortedPresList.get(i));
                    }
                }

                // On-demand presentations are listed ahead of the sorted rest
                sortedPresList.removeAll(onDemLi);
                // Only the non-on-demand entries are sorted; on-demand ones keep query order.
                // Example: [A on-demand, B, C on-demand] becomes onDemLi [A, C] and rest [B],
                // giving [A, C, B]. Clearing and re-adding keeps the same list object.
                Collections.sort(sortedPresList, new ItemComparator(12));
                if (onDemLi.size() > 0) {
                    ArrayList combinedList = new ArrayList();
                    combinedList.addAll(onDemLi);
                    combinedList.addAll(sortedPresList);
                    sortedPresList.clear();
                    sortedPresList.addAll(combinedList);
                }

                // Presentations need no filter or the Presentation filter, the same condition as
                // sessions.
                if ((!filterActive || presentationFilter) && sortedPresList.size() > 0) {
                    result.add(sortedPresList);
                    this.sections.add(this.presentationSection);
                    this.sectionItems.put(this.presentationSection, sortedPresList);
                }
            }

            // Exhibitors are shown with no filter or with Exhibitors selected.
            if (getConfigInfo().hasExhibitors() && (!filterActive || exhibitorFilter)) {
                BoothQueryBuilder boothQueryBuilder = new BoothQueryBuilder();
                boothQueryBuilder.setEventId(this.getConference().getEventId());
                boothQueryBuilder.setFilterText(filterString);
                boothQueryBuilder.setBoothDataManager(this.boothDataManager);
                List sortedList = boothQueryBuilder.buildExhibitorQuery().getItems();
                if (sortedList.size() > 0) {
                    result.add(sortedList);
                    this.sections.add(this.exhibitorSection);
                    this.sectionItems.put(this.exhibitorSection, sortedList);
                }
            }

            List posterList;
            // posterList is declared outside so the poster speaker block below can reuse it.
            if (getConfigInfo().hasPosters() && (!filterActive || posterFilter)) {
                PosterQueryBuilder builder = new PosterQueryBuilder();
                builder.setEventId(this.getConference().getEventId());
                builder.setFilterText(filterString);
                builder.setPosterRepository(this.posterRepository);
                PosterQuery query = new PosterQuery(builder);
                posterList = query.getItems();
                if (posterList.size() > 0) {
                    result.add(posterList);
                    this.sections.add(this.posterSection);
                    this.sectionItems.put(this.posterSection, posterList);
                }
            }

            // Presenters are shown with no filter, Presentation, or People. The query orders by
            // last name case-insensitively. A notes search adds an empty "notes" code, and an ARS
            // term adds the isARSSpeaker flag; both then filter with empty text. Unlike
            // queryPresentations, the notes check comes before the ARS check here.
            if (getConfigInfo().hasPresentations() && (!filterActive || presentationFilter || peopleFilter)) {
                PresenterFilter repo = new PresenterFilter(this.roleChecker.isBoostSpeaker());
                DefaultBannerController nameFilter = repo.getFilter(filterString);
                SessionState filters = new SessionState();
                filters.putLabel("appEventID", this.getConference().getEventId());
                // The format produces "presenterLastName COLLATE NOCASE" as the ordering item.
                filters.addItem(String.format("%s COLLATE NOCASE", new Object[]{"presenterLastName"}));
                List displayList;
                if (AppHelper.matchesNotesSearch(filterString)) {
                    repo = new PresenterFilter(this.roleChecker.isBoostSpeaker());
                    nameFilter = repo.getFilter("");
                    filters.putCode("notes", "");
                    displayList = this.presenterDataStore.query(filters);
                    displayList = nameFilter.filter(displayList, "");
                } else if (AppHelper.isArsSearchTerm(filterString, this.roleChecker)) {
                    repo = new PresenterFilter(this.roleChecker.isBoostSpeaker());
                    nameFilter = repo.getFilter("");
                    filters.addFlag("isARSSpeaker");
                    displayList = this.presenterDataStore.query(filters);
                    displayList = nameFilter.filter(displayList, "");
                } else {
                    List presenterList = this.presenterDataStore.query(filters);
                    displayList = nameFilter.filter(presenterList, filterString);
                }

                if (displayList.size() > 0) {
                    result.add(displayList);
                    this.sections.add(this.presenterSection);
                    this.sectionItems.put(this.presenterSection, displayList);
                }
            }

            // Poster speakers are loaded ordered by last name, then narrowed by the typed text;
            // shown with no filter, Posters, or People.
            if (getConfigInfo().hasPosters() && (!filterActive || posterFilter || peopleFilter)) {
                DefaultBannerController speakerFilter = new DefaultBannerController(20);
                SessionState speakerCriteria = new SessionState();
                speakerCriteria.putLabel("appEventID", this.getConference().getEventId());
                speakerCriteria.addItem(String.format("%s COLLATE NOCASE", new Object[]{"presenterLastName"}));
                posterList = this.posterPresenterLoader.query(speakerCriteria);
                posterList = speakerFilter.filter(posterList, filterString);
                if (posterList.size() > 0) {
                    result.add(posterList);
                    this.sections.add(this.speakerSection);
                    this.sectionItems.put(this.speakerSection, posterList);
                }
            }

            List appUserList;
            // Access is re-checked on each search rather than relying on appUserSection being
            // non-null.
            if (EventScribeApplication.getAccountDetails().hasAppUserAccess(this.getConfigInfo().getAppUserAccessLevels()) && (!filterActive || peopleFilter)) {
                AppUserQueryBuilder appUserQueryBuilder = new AppUserQueryBuilder();
                appUserQueryBuilder.setFilterText(filterString);
                appUserQueryBuilder.setEventId(this.getConference().getEventId());
                appUserQueryBuilder.setAppUserRepository(this.appUserRepository);
                appUserQueryBuilder.setRoleChecker(this.roleChecker);
                AppUserQuery appUserQuery = new AppUserQuery(appUserQueryBuilder);
                appUserList = appUserQuery.getItems();
                if (appUserList.size() > 0) {
                    result.add(appUserList);
                    this.sections.add(this.appUserSection);
                    this.sectionItems.put(this.appUserSection, appUserList);
                }
            }

            // Attendees are searched through the bookmark store with the typed text; shown with no
            // filter or People.
            if (getConfigInfo().hasAttendees() && (!filterActive || peopleFilter)) {
                QueryBuilder2 attendeeQueryBuilder = new QueryBuilder2();
                attendeeQueryBuilder.setSearchText(filterString);
                attendeeQueryBuilder.setEvent(this.bookmarkStore);
                attendeeQueryBuilder.setEventId(this.getConference().getEventId());
                appUserList = attendeeQueryBuilder.build().getItems();
                if (appUserList.size() > 0) {
                    result.add(appUserList);
                    this.sections.add(this.attendeeSection);
                    this.sectionItems.put(this.attendeeSection, appUserList);
                }
            }

            // GalnoMex results appear only when no category filter is active.
            if (getConfigInfo().hasGalnoMex() && !filterActive) {
                GalnoMexQueryBuilder galnoMexQueryBuilder = new GalnoMexQueryBuilder();
                galnoMexQueryBuilder.setSearchText(filterString);
                galnoMexQueryBuilder.setEventId(this.getConference().getEventId());
                galnoMexQueryBuilder.setGalnomex(this.whoManager);
                List galnoMexList = galnoMexQueryBuilder.build().getItems();
                if (galnoMexList.size() > 0) {
                    result.add(galnoMexList);
                    this.sections.add(this.galnoMexSection);
                    this.sectionItems.put(this.galnoMexSection, galnoMexList);
                }
            }

            // Only active documents for this client and event are matched; the typed text is
            // applied to title, details and group.
            SessionState documentCriteria = new SessionState();
            documentCriteria.putLabel("appClientID", this.getConference().getClientId());
            documentCriteria.putLabel("appEventID", this.getConference().getEventId());
            documentCriteria.putLabel("status", "Active");
            if (AppHelper.hasText(filterString)) {
                documentCriteria.putTag("title", filterString);
                documentCriteria.putTag("details", filterString);
                documentCriteria.putTag("group", filterString);
            }

            appUserList = this.documentDao.query(documentCriteria);
            Collections.sort(appUserList, new ItemComparator(8));
            // The document query always runs, but its section is added only with no filter or with
            // People selected.
            if ((!this.filterActive || this.peopleFilter) && appUserList.size() > 0) {
                result.add(appUserList);
                this.sections.add(this.documentSection);
                this.sectionItems.put(this.documentSection, appUserList);
            }

            List itemList;
            // Team members are ordered by last name then first name before the text filter narrows
            // them.
            if (EventScribeApplication.getAccountDetails().hasTeamMemberAccess(this.getConfigInfo().getEventJson().getBoostSettings().getBoostTeamMemberRoles()) && (!this.filterActive || this.peopleFilter)) {
                SessionState teamCriteria = new SessionState();
                teamCriteria.putLabel("appClientID", this.getConference().getClientId());
                teamCriteria.putLabel("appEventID", this.getConference().getEventId());
                teamCriteria.addItem("lastName,firstName");
                itemList = this.teamMemberDao.query(teamCriteria);
                if (AppHelper.hasText(filterString)) {
                    DefaultBannerController teamFilter = new DefaultBannerController(27);
                    itemList = teamFilter.filter(itemList, filterString);
                }

                if (itemList.size() > 0) {
                    result.add(itemList);
                    this.sections.add(this.teamSection);
                    this.sectionItems.put(this.teamSection, itemList);
                }
            }

            // The feed is loaded in full and then filtered locally by FeedFilter; it appears only
            // without a category filter.
            if (this.getConfigInfo().getEventJson().getFeedSettings().isHasUniversalSearch() && !this.filterActive) {
                FeedDataLoader feedLoader = new FeedDataLoader(this.feedDataQuery, this.appUserRepository, this.getConference().getEventId(), null, 0);
                List feedList = (List) feedLoader.get();
                FeedFilter feedFilter = new FeedFilter();
                feedList = feedFilter.filterFeed(feedList, filterString);
                if (feedList.size() > 0) {
                    result.add(feedList);
                    this.sections.add(this.feedSection);
                    this.sectionItems.put(this.feedSection, feedList);
                }
            }

            // Each more-info group with at least one matching element gets its own new section,
            // titled from that group.
            if (this.getConfigInfo().getMoreInfo() != null && !this.filterActive) {
                List moreInfoList = this.getConfigInfo().getMoreInfo().getMoreInfoDataList();

                for (int i = 0; i < moreInfoList.size(); ++i) {
                    ArrayList<MoreInfoElement> filteredElements = ((MoreInfoData) moreInfoList.get(i)).getAllElementsFiltered(filterString);
                    if (filteredElements.size() != 0) {
                        SearchSection moreInfoSection = new SearchSection(((MoreInfoData) moreInfoList.get(i)).getTitle(), 13, R.layout.event_more_info_row, 0);
                        this.sections.add(moreInfoSection);
                        this.sectionItems.put(moreInfoSection, filteredElements);
                    }
                }
            }

            // Booth staff is kept with no filter, Exhibitors, or People, and uses the
            // staff-specific builder setters.
            if (this.getConfigInfo().hasExhibitors() && (!this.filterActive || this.exhibitorFilter || this.peopleFilter)) {
                BoothQueryBuilder staffQueryBuilder = new BoothQueryBuilder();
                staffQueryBuilder.setStaffEventId(this.getConference().getEventId());
                staffQueryBuilder.setStaffFilterText(filterString);
                staffQueryBuilder.setStaffBoothDataManager(this.boothDataManager);
                itemList = staffQueryBuilder.buildStaffQuery().getItems();
                if (itemList.size() > 0) {
                    result.add(itemList);
                    this.sections.add(this.boothStaffSection);
                    this.sectionItems.put(this.boothStaffSection, itemList);
                }
            }

            // Leads are kept with no filter or People.
            if (this.hasVelriVik() && (!this.filterActive || this.peopleFilter)) {
                LicenseRequester leadQueryBuilder = new LicenseRequester(0);
                leadQueryBuilder.setEventId(this.getConference().getEventId());
                leadQueryBuilder.setFilterText(filterString);
                leadQueryBuilder.setLeadRepository(this.leadRepository);
                LeadListLoader leadQuery = new LeadListLoader(leadQueryBuilder);
                itemList = leadQuery.getItems();
                if (itemList.size() > 0) {
                    result.add(itemList);
                    this.sections.add(this.leadSection);
                    this.sectionItems.put(this.leadSection, itemList);
                }
            }

            return result;
        } else {
            return null;
        }
    }

	@Override
	public final boolean hasSessionInfoBar() {
		return false;
	}

	@Override
	protected final void populateSideIndex() {
		// Once results are ready for non-blank text, the spinner and help text give way to the
		// list; blank text leaves the views as showLoading set them.
		if(AppHelper.hasText(this.filterText)) {
			this.findViewById(R.id.loading).setVisibility(View.GONE);
	        this.getListView().setVisibility(View.VISIBLE);
	        findViewById(R.id.universalSearchHelpTV).setVisibility(View.GONE);
		}
	}

	@Override
	protected final void showLoading() {
			// With text, the spinner shows while list and help are hidden. Without text, both
			// spinner and list are hidden and the help hint is shown.
			if (AppHelper.hasText(this.filterText)) {
			this.findViewById(R.id.loading).setVisibility(View.VISIBLE);
			this.getListView().setVisibility(View.GONE);
				findViewById(R.id.universalSearchHelpTV).setVisibility(View.GONE);
			} else {
				this.findViewById(R.id.loading).setVisibility(View.GONE);
				this.getListView().setVisibility(View.GONE);
				findViewById(R.id.universalSearchHelpTV).setVisibility(View.VISIBLE);
			}
	}


	/**
	 * Kept so dataChangedEvent can refresh the rows; it is only set once showResults has run.
	 */
	private UniversalSearchExpandableListAdapter resultsAdapter;
	@Override
	public final void showResults(List result) {
        // The result argument is not read; the adapter is built from the sections and map that the
        // preceding filterItems call left behind.
        ArrayList sections = this.sections;
        HashMap sectionItems = this.sectionItems;
        // The adapter uses the image cache from registry slot 0, while the feed rows use this
        // activity's analytics image loader.
        ImageLoaderManager imageCache = ImageCacheRegistry.getOrCreate(0);
        Conference conference = this.getConference();
        ImageConfig imageConfig = this.imageConfig;

        // presenterListAdapter is assigned in onCreate when the event has presentations, otherwise here.
        if(presenterListAdapter == null) {
            presenterListAdapter = new PresenterListAdapter(this.getConfigInfo(), this.roleChecker, analytics, imageConfig, this.getConference());
        }
        AdapterBuilder builder = presenterListAdapter.createAdapterBuilder();

        // A separate FeedDataQuery is created for the feed rows rather than reusing the field,
        // which is null when feed search is off.
        FeedDataQuery feedQuery = new FeedDataQuery(this.getApplicationContext());
        FeedSettings settings = this.getConfigInfo().getEventJson().getFeedSettings();

        int custom = this.getConfigInfo().getNavigationForegroundColor();
        int navigation = this.getConfigInfo().getNavigationBackgroundColor();
        // Feed rows are styled from the navigation foreground and background colours.
        ThemeStyler styler = new ThemeStyler(custom, navigation);

        FeedRowConfig feedRowConfig = new FeedRowBuilder(this,
                    settings,
                    this.analytics,
                    this.imageConfig,
                    styler,
                    this.getConference(),
                    EventScribeApplication.getAccountDetails(),
                    feedQuery).createRowConfig();

        // A new adapter replaces the old one on every search, so expansion state is not kept
        // between searches.
        this.resultsAdapter = new UniversalSearchExpandableListAdapter(this, sections, sectionItems, imageCache, conference, imageConfig, builder, feedRowConfig);
        ((ExpandableListView)this.getListView()).setAdapter(this.resultsAdapter);
        ((ExpandableListView)this.getListView()).setOnChildClickListener(new SearchChildClickListener(this));
	}

	@Override
	protected final String getToolbarTitle() {
		return "";
	}
	
	@Override
	public final void onItemClick(AdapterView l, View v, int position, long id) {
		
	}
	
	@Subscribe
	public void dataChangedEvent (FeedPlaceholder feedPlaceholder) {
		this.resultsAdapter.notifyDataSetChanged();
	}
	
    @Override
    public final boolean hasBookmarkFilter() {
        return false;
    }

    @Override
    public final boolean hasSearch() {
        return true;
    }

    @Override
    protected final void onResume() {
        super.onResume();
    }

	@Override
	public final void onCheckedChanged(RadioGroup radioRoup, int id) {
        // This will get the radiobutton that has changed in its check state
        View checkedRadioButton = radioRoup.findViewById(id);
        String label = checkedRadioButton.getTag().toString();
        // All four flags are cleared first, so only one category is ever selected through the
        // radio group. An unmatched tag leaves all four false, and then an active filter skips
        // every category.
        this.peopleFilter = Boolean.valueOf(false);
        this.presentationFilter = Boolean.valueOf(false);
        this.posterFilter = Boolean.valueOf(false);
        this.exhibitorFilter = Boolean.valueOf(false);

        switch(label){
            case "People":
                this.peopleFilter = Boolean.valueOf(true);
                break;
            case "Presentation":
                this.presentationFilter = Boolean.valueOf(true);
                break;
            case "Exhibitors":
                this.exhibitorFilter = Boolean.valueOf(true);
                break;
            case "Posters":
                this.posterFilter = Boolean.valueOf(true);
                break;
        }

        // The current text is searched again at once. filterActive is not changed, so while the
        // filter is off the new choice only takes effect once the filter is switched on.
        this.filter(this.filterText);
    }

}
