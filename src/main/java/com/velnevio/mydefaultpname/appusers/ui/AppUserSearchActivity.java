package com.velnevio.mydefaultpname.appusers.ui;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RadioGroup;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.account.BoostRoleChecker;
import com.velnevio.mydefaultpname.appusers.AppUserRepository;
import com.velnevio.mydefaultpname.banners.BannerViewBinder;
import com.velnevio.mydefaultpname.base.BaseSearchActivity;

import app.dravoria.ActionBarFactory;
import app.navigation.MessageException;
import landerix.FooterBuilder;
import landerix.FooterView;

import app.browse.AccountRecord;
import app.browse.AnswerClickListener;

import java.util.List;

import filterfactory.FilterFactory;

/**
* Behavior for the participants list, including filtering.
*/
public class AppUserSearchActivity extends BaseSearchActivity implements 
	AnswerClickListener, RadioGroup.OnCheckedChangeListener {
	
	private AppUserRepository appUserDatabase = null;
	private MessageException labelAdapter = null;
	private AccountRecord currentFilter = null, previousFilter = null;
	private boolean favoritesOnly = false;
	private FilterFactory filterFactory = null;
	
	private FooterView headerView = null;
	private String selectedFooter = null;
	
	/** 
	 * The current filter has changed. So we clear out the current one
	 * and set the new filter, hiding the footer. 
	 * 
	 * We check if the filter has a bookmark enabled, clear any leftovers
	 * from the search text box, and finally, perform the search.
	 */
	@Override
	public final void openSource(final AccountRecord request) {
		// Detach the outgoing filter first so it stops notifying this activity once it becomes the
		// previous filter.
		currentFilter.setCallback(null);
		// Only one level of history is kept; each change overwrites the earlier previous filter.
		previousFilter = currentFilter;
		currentFilter = request;
		currentFilter.setCallback(this);
		
		// The footer is hidden while a drilled-down filter is showing; onBackPressed makes it
		// visible again.
		headerView.setVisible(View.GONE);
	
		if (currentFilter.hasBookmark()) {
			showBookmarkFilter();
		} else {
			hideBookmarkFilter();
		}
		
		// The search box is cleared before filtering so text typed for the old filter does not
		// narrow the new one.
		clearSearchBox();
		
		filter(filterText);
		
	}
	
	/** 
	 * If the current filter is enabled to go back one level, then set the current filter
	 * to be the previous one and redisplay the headers. Else if no previous is found, or
	 * if it isn't enabled, delegate to the superclass.
	 */
	@Override
	public final void onBackPressed() {
		// Going back needs both the current filter's permission and a stored previous filter;
		// otherwise the activity handles back as usual.
		if (currentFilter.isDetailList() && previousFilter != null) {
			// previousFilter is cleared once restored, so pressing back again leaves the screen
			// as usual.
			currentFilter = previousFilter;
			previousFilter = null;
			headerView.setVisible(View.VISIBLE);
			currentFilter.setCallback(this);
			filter(filterText);
		} else {
			super.onBackPressed();
		}
	}
	
	/**
	 * The segmentation filter has changed. So we clear out the current one
	 * and retrieve the new filter. 
	 * 
	 * We check if the filter has a bookmark enabled, clear any leftovers
	 * from the search text box, and finally, perform the search.
	 */
	@Override
	public final void onCheckedChanged(final RadioGroup group, final int checked) {
		// The old filter is cleared but its listener is not reset, unlike in onFilterChanged.
		currentFilter.clear();
		
		// The tag of the checked radio button is the key the factory builds filters from, and also
		// what is saved as the selected footer.
		final String checkedTag = (String) group.findViewById(checked).getTag();

		currentFilter = filterFactory.create(checkedTag);
		selectedFooter = checkedTag;
		
		// Tag "0" is the same key onCreate uses for the starting filter; choosing it drops the
		// back history.
		if (checkedTag.equals("0")) {
			previousFilter = null;
		}
		
		currentFilter.setCallback(this);
		
		if (currentFilter.hasBookmark()) {
			showBookmarkFilter();	
		} else {
			hideBookmarkFilter();	
		}
		
		clearSearchBox();
		
		filter(filterText);
	}
	
	@Override
	public final boolean hasSearch() {
		return true;
	}

	@Override
	public final boolean hasSessionInfoBar() {
		return false;
	}
	
	@Override
	protected final void setupViews() {
		// Labels are loaded here because setupViews is called from the superclass, before the rest
		// of onCreate runs.
		labelAdapter = new MessageException(getConfigInfo().getLabels());
		
		menuHelper = ActionBarFactory.create(
				16, this.getConference());
		menuHelper.setTitle(labelAdapter.getLabel(5));
		
		setBannerView(new BannerViewBinder(
				getAppInfo(), getBannerView(), 
				analytics, getTileHelper()).resolveBanner("People"));
		
	}
	
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		// When the "favorites" extra is missing it defaults to false, which shows the full list.
		this.favoritesOnly = getIntent().getBooleanExtra("favorites", false);
		filterFactory = new FilterFactory(
				getConference(),
				favoritesOnly,
				new BoostRoleChecker(EventScribeApplication.getAccountDetails().getRole(), 
					getConfigInfo().getEventJson().getBoostSettings()));
		
		// A filter must exist before super.onCreate, since the base class may call
		// hasBookmarkFilter or filterItems during setup.
		currentFilter = filterFactory.create("0");
		
		super.onCreate(savedInstanceState);
		
		// After a restore, the saved footer tag is used to preselect the footer; the filter is
		// still the one built from "0".
		if (savedInstanceState != null) {
			selectedFooter = savedInstanceState.getString("selectedFooter");
		}
		
		// The repository is created after super.onCreate, so a search that runs during base setup
		// would see it as null.
		this.appUserDatabase = new AppUserRepository(this.getApplicationContext());

		FooterBuilder fb = new FooterBuilder(this);
		fb.setStyleLevel(getConfigInfo().getHomeScreenVersion());
		fb.setPrimaryColor(getConfigInfo().getNavFgColor());
		fb.setStrokeColor(getConfigInfo().getNavBgColor());
		
		// Footer selection changes come back to onCheckedChanged.
		fb.setOnCheckedChangeListener(AppUserSearchActivity.this);
		fb.setAnchorView(findViewById(com.velnevio.eventsatfmi.R.id.holder));
		fb.setContainer((ViewGroup) findViewById(com.velnevio.eventsatfmi.R.id.default_search_layout));
		
		fb.setOptions(getConfigInfo().getAppUserFilterMap());
		fb.setSelectedValue(selectedFooter);
		
		// headerView is only assigned here, so onFilterChanged and onBackPressed must not run
		// before onCreate finishes.
		headerView = fb.build();
		headerView.attachToParent();
		
	}
	
	@Override
	public final void onDestroy() {
		super.onDestroy();
		// The filter is cleared only after the superclass has finished destroying the activity.
		currentFilter.clear();
	}
	
	@Override
	public final boolean hasBookmarkFilter() {
		return this.currentFilter.hasBookmark();
	}
	
	@Override
	public final List filterItems(CharSequence constraint) {
		// The current filter carries out the search itself, using the repository and the bookmark
		// toggle.
		return this.currentFilter.fetchResults(constraint, appUserDatabase, this.bookmarkFilterOn);	
	}

	@Override
	public final void showResults(List results) {
		// The results list is ignored; the adapter is built by the filter from its own results.
		setListAdapter(this.currentFilter.createAdapter(this));
	}
	
	@Override
	public final void onItemClick(AdapterView l, View v, int position, long id) {
		// The filter decides what a tapped position opens, because each filter lays out its rows
		// in its own way.
		this.currentFilter.onItemClick(this, position);
	}

	@Override
	public final boolean hasSideIndex() {
		return true;
	}

	@Override
	protected final void onResume() {
		super.onResume();
		// The side index is made visible again every time the activity resumes.
		setSideIndexVisible(true);
	}
	
	@Override
	protected final void onSaveInstanceState(Bundle state) {
		super.onSaveInstanceState(state);
		// Only the footer tag is saved; the filter and its history are built again when the
		// activity is recreated.
		state.putString("selectedFooter", selectedFooter);
	}
	
}
