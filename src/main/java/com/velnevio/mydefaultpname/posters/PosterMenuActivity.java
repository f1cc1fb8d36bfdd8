/*
 * Shows one level of poster browsing as a list of strings, with the level taken from the menuId
 * intent extra and the main menu as the default. filterItems fills the shared items list, either
 * from configured labels or from values queried through PosterRepository. onDataLoaded puts the
 * returned list into a RecyclerView adapter. onItemClick maps a tapped position back through
 * items, or through sessionNames on the session level, and opens either another menu level or the
 * poster search screen, passing buildCodeFilter along. Row positions are only valid against the
 * list from the last filterItems call.
 */
package com.velnevio.mydefaultpname.posters;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import app.dravoria.ActionBarFactory;
import app.navigation.MessageException;
import app.navigation.Navigation;
import app.session.SessionState;
import app.table.DefaultBannerController;
import app.util.AppHelper;

import com.velnevio.eventsatfmi.R;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.banners.BannerViewBinder;
import com.velnevio.mydefaultpname.base.BaseRecyclerActivity;
import com.velnevio.mydefaultpname.recycler.AdapterBuilder;
import com.velnevio.mydefaultpname.recycler.RecyclerRowAdapter;

import binders.CellStyle;
import app.decoration.HeaderDecoration;
import app.listing.LeadSection;
import sections.RecyclerDecorator;

import app.access.AccessChecker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class PosterMenuActivity extends BaseRecyclerActivity<String> {

	/**
	 * Filled by PosterMenuActivity_ViewBinding; onCreate only uses it after super.onCreate.
	 */
	@BindView(R.id.default_search_layout)
	RelativeLayout rootView;
	
	private PosterRepository posterRepository = null;
    
	private RecyclerRowAdapter recyclerAdapter = null;

	private MessageException labels = null;	
		
	// 3: main poster menu, 11: tracks, 18: sessions, 20: topics, 86: values of a custom field
	private int menuId = 0;

	/**
	 * The rows of the current level. filterItems clears and refills this one instance and returns
	 * it, so onItemClick and getSideIndexItems index the same list the adapter shows.
	 */
	private ArrayList<String> items = new ArrayList<>();
	/**
	 * Session names kept in the same order as items, filled only on the session level (menuId 18).
	 * It is null until onResume first creates it.
	 */
	private ArrayList<String> sessionNames = null;
	
	private DefaultBannerController searchHelper = new DefaultBannerController(18);

	/**
	 * onItemClick matches rows by text, so each label must equal the string filterItems added.
	 */
	private String hnLabel = null;
	private String topicLabel = null;
	private String dateTimeLabel = null; 
	
	/**
	 * Optional build codes joined by "@@@". They are passed on unchanged to every search and
	 * sub-menu, and split into a list for repository queries.
	 */
	private String buildCodeFilter = null;
	private String presenterLabel = null;
	
	private HeaderDecoration headerAdapter = null;
	private int headerBackgroundColor;
	private int headerTextColor;
	private int cellTextColor;
	
	@Override
	protected void setupViews() {
		menuHelper = ActionBarFactory.create(16, getConference());
		
		BannerViewBinder controller = new BannerViewBinder(getAppInfo(), 
				getBannerView(), analytics, getTileHelper());
		setBannerView(controller.resolveBanner("Posters"));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The repository and labels are created, and menuId and buildCodeFilter read, before
		// super.onCreate. Any override the base class calls during it therefore already sees them.
		posterRepository = new PosterRepository(getApplicationContext());	
		labels = new MessageException(getConfigInfo().getLabels());
		
		getConfigInfo().getEventJson().getPosterSettings();
		presenterLabel = labels.getLabel(17);
        hnLabel = labels.getLabel(33);
        topicLabel = labels.getLabel(34);
        dateTimeLabel = labels.getLabel(35);

		Intent intent = getIntent();
			
		buildCodeFilter = intent.getStringExtra("buildCodeFilter");		
		menuId = intent.getIntExtra("menuId", 3);
		
		super.onCreate(savedInstanceState);
		
		setAdapter(new LinearLayoutManager(this));
		PosterSettings posterSettings = getConfigInfo().getEventJson().getPosterSettings();
		rootView.setBackground(new ColorDrawable(posterSettings.getBackgroundColor()));
		
		headerBackgroundColor = posterSettings.getHeaderBackgroundColor();
		headerTextColor = posterSettings.getHeaderTextColor();
		cellTextColor = posterSettings.getCellTextColor();
		
		setFilterTextColor(posterSettings.getForegroundColor());
		setSideIndexColors(posterSettings.getIndexForegroundColor(), posterSettings.getIndexBackgroundColor());
		
		int menuHeaderHeight = getResources().getDimensionPixelSize(R.dimen.recycler_header_height);
		headerAdapter = new HeaderDecoration(menuHeaderHeight, headerBackgroundColor, headerTextColor, true);
		// Starts with no headers; onDataLoaded supplies them for the sorted levels.
		headerAdapter.setHeaders(Collections.emptyList());
		getRecyclerView().addItemDecoration(headerAdapter);
	}
	
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		
		String valueToPass = items.get(position);
		
		Bundle extras;
		
		// Main menu rows are told apart only by their label text, tested in this order. If two
		// configured labels are equal, the first branch wins; a row that matches none does
		// nothing.
		switch (menuId) {
		case 3:
			extras = new Bundle();
			extras.putString("buildCodeFilter", buildCodeFilter);
			HashMap<String, String> filter = new HashMap<>();
			filter.put("buildCodeFilter", buildCodeFilter);
			
			if (valueToPass.equals(getConfigInfo().getLabelPosterTitle())) {
				extras.putInt("searchOption", 1);
				Navigation.openPosterSearch(this, extras);
			} else if (valueToPass.equals(getConfigInfo().getLabelBrowseByPosterDay())) {
				extras.putInt("searchOption", 7);
				Navigation.openPosterSearch(this, extras);
			} else if (valueToPass.equals(getConfigInfo().getLabelBrowseByPosterNumber())) {
				extras.putInt("searchOption", 2);
				Navigation.openPosterSearch(this, extras);
			} else if (valueToPass.equals(getConfigInfo().getLabelBrowseByPosterSession())) {
				Navigation.openPosterMenu(this, 18, filter);
			} else if (valueToPass.equals(getConfigInfo().getLabelPosterTrack())) {
				Navigation.openPosterMenu(this, 11,filter);
			} else if (valueToPass.equals(presenterLabel)) {
				extras.putInt("searchOption", 4);
				Navigation.openPosterSearch(this, extras);
			} else if (valueToPass.equals(getConfigInfo().getLabelPosterBookmarked())) {
				extras.putInt("searchOption", 5);
				Navigation.openPosterSearch(this, extras);
			} else if (valueToPass.equals(getConfigInfo().getLabelPosterDwonloaded())) {
				extras.putInt("searchOption", 6);
				Navigation.openPosterSearch(this, extras);
			} else if (valueToPass.equals(hnLabel)) {
				extras.putInt("searchOption", 9);
				Navigation.openPosterSearch(this, extras);
			} else if (valueToPass.equals(topicLabel)) {
				Navigation.openPosterMenu(this, 20, filter);
			} else if (valueToPass.equals(dateTimeLabel)) {
				extras.putInt("searchOption", 11);
				Navigation.openPosterSearch(this, extras);
			}
			
			break;
		case 11:
			launchSearch(3, "posterTrack", valueToPass);			
			break;
		case 18:
			// The key comes from sessionNames at the same position, which filterItems filled in
			// step with items.
			String key = sessionNames.get(position);
			// The literal name "All Posters" opens the unfiltered search option 2 instead of a
			// session search.
			if (key.equals("All Posters")) {
				launchSearch(2, null, null);
			} else {
				launchSearch(8, "posterSession", key);			
			}
			break;
		case 20:
			launchSearch(10, "topic", valueToPass);			
			break;
		case 86:
			
			// Custom field values search with option 15, carrying both the tapped value and the
			// field name this menu was opened with.
			extras = new Bundle();
			extras.putInt("searchOption", 15);
			extras.putString("buildCodeFilter", buildCodeFilter);
			extras.putString("fieldExtra", valueToPass);
			extras.putString("fieldColExtra", getIntent().getStringExtra("field"));		
			
			Navigation.openPosterSearch(this, extras);
			break;
		default: break;
		}
	}

	/**
	 * Builds the extras shared by every sub-menu search: the option, buildCodeFilter and one
	 * key/value pair. For example, launchSearch(3, "posterTrack", "Imaging") opens the track
	 * search for Imaging.
	 */
	private void launchSearch (int option, String key, String value) {
		Bundle extras = new Bundle();
		extras.putInt("searchOption", option);
		extras.putString("buildCodeFilter", buildCodeFilter);
		extras.putString(key, value);
		Navigation.openPosterSearch(this, extras);
	}
	
	@Override
	public void onResume() {
		// A new list replaces the old one before super.onResume, so names from an earlier visit
		// are dropped and only the ones filterItems adds afterwards line up with items.
		sessionNames = new ArrayList<>();
		super.onResume();
	}

	@Override
	public boolean isBookmarkEnabled() {
		return false;
	}

	/**
	 * Only the track, topic and custom field levels take search text.
	 */
	@Override
	public boolean isSearchEnabled() {
		return menuId == 11 
				|| menuId == 20
				|| menuId == 86;
	}

	@Override
	protected boolean isPosterSearch() {
		return menuId == 11
				|| menuId == 86;
	}

	@Override
	public List filterItems(CharSequence charSequence) {
		SessionState searchState;
		List<PosterData> tempList;
		
		//in case we have any results from a previous search
        items.clear();

		// The main menu lists only the rows the configuration turns on, in this fixed order. The
		// title row is always present, and the downloaded row also needs poster images shown.
		switch (menuId) {
		case 3:
			if (getConfigInfo().showPosterHN()) {
				items.add(hnLabel);
			}
			if (getConfigInfo().showBrowsebyDateTime()) {
				items.add(dateTimeLabel);
			}
			
			if (getConfigInfo().showBrowseByPosterDay()) {
				items.add(getConfigInfo().getLabelBrowseByPosterDay());
			}
			
			if (getConfigInfo().showPosterTracks()) {
				items.add(getConfigInfo().getLabelPosterTrack());
			}
			
			if (getConfigInfo().showBrowsebyTopic()) {
				items.add(topicLabel);
			}
			
			if (getConfigInfo().showBrowseByPosterNumber()) {
				items.add(getConfigInfo().getLabelBrowseByPosterNumber());
			}
			
			items.add(getConfigInfo().getLabelPosterTitle());
			
			if (getConfigInfo().showBrowseByPosterPresenter()) {
				items.add(presenterLabel);
			}
			
			if (getConfigInfo().showPosterFavs()) {
				items.add(getConfigInfo().getLabelPosterBookmarked());
			}
			
			if (getConfigInfo().showDownloadedPosters() && AppHelper.isTrueValue(getConfigInfo().getShowPosterImages())) {
				items.add(getConfigInfo().getLabelPosterDwonloaded());
			}
			
			if (AppHelper.isTrueValue(getConfigInfo().getShowPosterSessions())) {
				items.add(getConfigInfo().getLabelBrowseByPosterSession());
			}
			
			break;
		case 11:
			searchState = createTopicQuery("track");
			addBuildCodeFilter(searchState);
			tempList = posterRepository.queryPosters(searchState);
			ArrayList<String> tempResult = new ArrayList<>();
			
			// Search text is applied to the queried posters before tracks are split out, so it
			// filters posters, not single track names.
			tempList = searchHelper.filter(tempList, charSequence);
			
			// For example, "cardiology@@@Imaging" becomes "Cardiology@@@Imaging" and adds
			// Cardiology and Imaging once each. Only the first segment is capitalized; the later
			// ones keep their case.
			for (PosterData p : tempList) {
                    // Ensure the track starts with a capital letter
                    String posterTrack = p.getPosterTrack();
                    if (posterTrack != null && !posterTrack.isEmpty()) {
                        posterTrack = posterTrack.substring(0, 1).toUpperCase() + posterTrack.substring(1);
                    }
                    if (AppHelper.hasText(posterTrack)){
					String[] trackArray = posterTrack.split("@@@");
					for (String track : trackArray) {
						if (!tempResult.contains(track)) {
							tempResult.add(track);
						}
					}
				}
			}
			
			// This is natural String order, so Zeta sorts before alpha.
			Collections.sort(tempResult);
			
			items.addAll(tempResult);

			break;
		case 18:
			searchState = createTopicQuery("session");
			addBuildCodeFilter(searchState);
			tempList = posterRepository.queryPosters(searchState);
			// Search text is not used here. Every session row is listed, and sessionNames gets the
			// same name at the same index.
			for (PosterData p : tempList) {
				items.add(p.getPosterSessionName());
				sessionNames.add(p.getPosterSessionName());
			}
			
			break;
		case 20:
			searchState = createTopicQuery("topic");
			addBuildCodeFilter(searchState);
			
			tempList = posterRepository.queryPosters(searchState);
			
			// Topics are neither split nor de-duplicated; each poster the filter keeps adds one
			// row.
			tempList = searchHelper.filter(tempList, charSequence);
			
			for (PosterData p : tempList) {
				// Only the "&#39;" entity is turned back into an apostrophe; other entities stay
				// as they are.
				items.add(p.getTopic().replace("&#39;","'"));
			}
			
			break;
		case 86:
		    List<String> propertyValues = posterRepository.getFieldValues(getConference(),
                    getIntent().getStringExtra("field"), buildCodeFilter);
            int length = propertyValues.size();

            for(int d = 0; d < length; d++) {
                String text = propertyValues.get(d);
                // Blank values are dropped. With search text, a value stays only if it contains
                // that text ignoring case, so "car" keeps Cardiology and Oscar.
                if(AppHelper.hasText(text) && !text.trim().equals("")) {
                    if(!TextUtils.isEmpty(charSequence)) {
                        String searchCol = text.toLowerCase();
                        if(!searchCol.contains(charSequence.toString().toLowerCase())) {
                            continue;
                        }
                    }
                    items.add(text);
                }
            }
            
            // Unlike the track level, this order ignores case, so alpha sorts before Zeta.
            Collections.sort(items, String.CASE_INSENSITIVE_ORDER);
			break;
		default: break;
		}
		
		// Returns the items instance itself, and the next call clears it again.
		return items;
	}

	@Override
	public void onDataLoaded(List list) {
		// The side index and section headers are used only for the track and custom field levels,
		// whose rows are sorted.
		if (menuId == 11 || menuId == 86) {
			setSideIndexEnabled(true);
			AccessChecker checker = new AccessChecker(7, list, new UpperFirstLetterMapper());

			headerAdapter.setHeaders(checker.buildSections());
		} else {
			setSideIndexEnabled(false);
		}

		// A new adapter is built on each load and replaces the old one, and taps come back to
		// onItemClick.
		RecyclerDecorator titleBinder = new RecyclerDecorator(new CellStyle(), cellTextColor);
		AdapterBuilder builder = new AdapterBuilder();
		builder.setItems(list);
		builder.setTitleBinder(titleBinder);
		builder.setLayoutRes(R.layout.recycler_title_row);
		builder.setItemClickListener(this);
		recyclerAdapter = builder.build(this);
		RecyclerView recyclerView = getRecyclerView();
		recyclerView.setAdapter(recyclerAdapter);
	}
	
	/**
	 * Adds one index entry at each change of first letter in items, holding the position of that
	 * letter's first row. For example, Apple, avocado, Banana gives A at 0 and B at 2, because
	 * letters are upper-cased and compared ignoring case. It expects items to be sorted and no
	 * item to be empty.
	 */
	@Override
	protected List<LeadSection> getSideIndexItems() {
		List<LeadSection> sectionHeaders = new ArrayList<>();
		String section, previousSection = "";
		int currentPosition = 0;
		for(String item : items) {

			section = item.substring(0, 1).toUpperCase();
			if(!previousSection.equalsIgnoreCase(section)) {

				previousSection = section;
				sectionHeaders.add(new LeadSection(section, currentPosition));

			}
			currentPosition++;
		}
		return sectionHeaders;
	}


	/**
	 * Builds the repository query for one column (track, session or topic) from the current app
	 * event id and the column name, and marks it finished before it is returned.
	 */
	private static SessionState createTopicQuery(String menuItem) {
		SessionState searchQuery = new SessionState();
		searchQuery.putLabel("appEventID", EventScribeApplication.getAccountDetails().getAppEventID());
		searchQuery.addExtras(menuItem);
		searchQuery.addItem(menuItem);
		searchQuery.putCode(menuItem, "");
		searchQuery.markFinished();
		return searchQuery;
	}
	
	private void addBuildCodeFilter(SessionState searchQuery) {
		if (AppHelper.hasText(buildCodeFilter)) {
			searchQuery.putList("buildCodeFilter", Arrays.asList(buildCodeFilter.split("@@@")));
		}
	}
}
