/*
 * Lists presentation speakers through one swappable SectionFilter at a time. onCreate builds the
 * presenter store, boost checker, adapter and filter factory, starts on filter "0", and adds a
 * radio footer of speaker filters when configured. filterItems passes the search query to the
 * current filter, which reports back through onDataLoaded; there the header sections and adapter
 * are replaced. setFilter remembers the outgoing filter so back can return to it. The chosen
 * footer tag survives recreation under "selectedFooter".
 */
package com.velnevio.mydefaultpname.presenters.ui;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.velnevio.eventsatfmi.R;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.account.BoostRoleChecker;
import app.navigation.MessageException;
import com.velnevio.mydefaultpname.banners.BannerViewBinder;
import com.velnevio.mydefaultpname.base.BaseRecyclerActivity;
import image.display.ImageConfig;
import com.velnevio.mydefaultpname.presenters.PresenterDataStore;
import com.velnevio.mydefaultpname.presenters.PresenterListAdapter;
import app.dravoria.ActionBarFactory;
import app.launcher.ActivityLauncher;
import landerix.FooterBuilder;
import sections.DataLoadListener;
import app.decoration.HeaderDecoration;
import sections.SectionFilter;
import browse.BrowseFilterFactory;
import app.util.AppHelper;

import java.util.List;

/**
 * List of presentation speakers. The "sortFilter" intent string extra is handed
 * to the filter factory that builds the sorting filters.
 */
public class BrowsePresentationSpeakersActivity<T> extends BaseRecyclerActivity<T> implements DataLoadListener, RadioGroup.OnCheckedChangeListener {

	/**
	 * Built in onCreate; filterItems passes it to every loadItems call.
	 */
	PresenterDataStore presenterDb = null;
	/**
	 * Created in onCreate ahead of super.onCreate; setupViews reads label 3 for the title.
	 */
	private MessageException labels = null;

	/**
	 * Current sorting filter.
	 */
	private SectionFilter currentFilter = null;

	/**
	 * Last filter.
	 */
	private SectionFilter previousFilter = null;

	/**
	 * Shared with the PresenterListAdapter built in onCreate.
	 */
	private ImageConfig imageOptions = ActivityLauncher.createImageConfig(true, true);

	/**
	 * Runs through the DataLoadListener that the current filter holds.
	 */
	@Override
	public final void onDataLoaded(List items) {
		// Sections are set before the new adapter so the headers match the new items.
		headerDecoration.setSections(currentFilter.getSections());
		getRecyclerView().setAdapter(currentFilter.createAdapter(this, items, this));
		setSideIndexEnabled(true);
	}

	public final void setFilter(SectionFilter filter) {
		// Detaching the outgoing filter keeps its late results from replacing this list;
		// currentFilter must already exist, which onCreate ensures.
		currentFilter.setListener(null);
		// Kept so onBackPressed can return to it.
		previousFilter = currentFilter;
		currentFilter = filter;
		currentFilter.setListener(this);
		if (currentFilter.hasBookmark()) {
			showBookmark();
		} else {
			hideBookmark();
		}

		startFilter(filterState);
	}

	@Override
	protected final void setupViews() {
		menuHelper = ActionBarFactory.create(16, getConference());
		menuHelper.setTitle(labels.getLabel(3));

		BannerViewBinder bannerView = new BannerViewBinder(getAppInfo(), getBannerView(), analytics, getTileHelper());
		setBannerView(bannerView.resolveBanner("People"));
	}

	@Override
	public final void onBackPressed() {
		// Back returns to the earlier filter only while the current one is a presenter list;
		// previousFilter stays set afterwards.
		if (previousFilter != null && currentFilter.isPresenterList()) {
			currentFilter = previousFilter;
			// The listener is attached again because setFilter cleared it.
			currentFilter.setListener(this);
			startFilter(filterState);
		} else {
			super.onBackPressed();
		}
	}

	BrowseFilterFactory filterFactory = null;
	/**
	 * Restored from saved state and passed to the footer as its selected value.
	 */
	private String selectedTag = null;

	@Override
	public final void onCheckedChanged(RadioGroup group, int checkedId) {
		// Unlike setFilter, this path does not keep the outgoing filter as previousFilter.
		currentFilter.reset();
		// Each footer option carries its filter tag as a String view tag.
		String tag = (String) group.findViewById(checkedId).getTag();
		currentFilter = filterFactory.createFilter(tag, getConference().getEventId());
		selectedTag = tag;
		// Tag "0" is the starting filter, so picking it drops the back history.
		if (tag.equals("0")) previousFilter = null;
		currentFilter.setListener(this);

		if (currentFilter.hasBookmark()) {
			showBookmark();
		} else {
			hideBookmark();
		}

		startFilter(filterState);
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		// Labels come from config and exist before the base onCreate runs.
		labels = new MessageException(getConfigInfo().getLabels());
		super.onCreate(savedInstanceState);

		if (savedInstanceState != null) {
			selectedTag = savedInstanceState.getString("selectedFooter");
		}

		presenterDb = new PresenterDataStore(this.getApplicationContext(), getConference());

		// Role-based boost rules, shared by the adapter and the filter factory.
		BoostRoleChecker boost = new BoostRoleChecker(
				EventScribeApplication.getAccountDetails().getRole(),
				getConfigInfo().getEventJson().getBoostSettings());

		PresenterListAdapter adapter =
				new PresenterListAdapter(getConfigInfo(), boost, analytics, imageOptions, getConference());
		filterFactory = new BrowseFilterFactory(adapter, boost, getIntent().getStringExtra("sortFilter"));
		// The first filter is always "0"; the restored tag only selects the footer option.
		currentFilter = filterFactory.createFilter("0", getConference().getEventId());

		// The footer appears only when speaker filters are configured; picking an option calls
		// onCheckedChanged.
		if (AppHelper.hasText(getConfigInfo().getSpeakerFilters())) {
			FooterBuilder footerBuilder = new FooterBuilder(this);
			footerBuilder.setStyleLevel(getConfigInfo().getHomeScreenVersion());
			footerBuilder.setPrimaryColor(getConfigInfo().getNavFgColor());
			footerBuilder.setStrokeColor(getConfigInfo().getNavBgColor());
			footerBuilder.setOnCheckedChangeListener(this);
			footerBuilder.setAnchorView(findViewById(R.id.holder));
			footerBuilder.setContainer((ViewGroup) findViewById(R.id.default_search_layout));
			footerBuilder.setOptions(getConfigInfo().getSpeakerFilterMap());
			footerBuilder.setSelectedValue(selectedTag);
			footerBuilder.build().attachToParent();
		}

		setAdapter(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

		// Receives each filter's sections in onDataLoaded.
		headerDecoration = new HeaderDecoration(getResources().getDimensionPixelSize(R.dimen.recycler_header_height));
		getRecyclerView().addItemDecoration(headerDecoration);
	}

	@Override
	protected final void onDestroy() {
		super.onDestroy();
		// The filter is reset after the base teardown.
		currentFilter.reset();
	}

	@Override
	protected final boolean isPosterSearch() {
		return true;
	}

	@Override
	public final void onResume() {
		super.onResume();
		setSideIndexEnabled(true);
	}

	@Override
	protected final void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("selectedFooter", selectedTag);
	}

	private HeaderDecoration headerDecoration = null;

	@Override
	public final void onItemClick(AdapterView parent, View view, int position, long id) {
		currentFilter.onItemClick(this, position);
	}

	@Override
	public final List filterItems(CharSequence query) {
		// The bookmark flag lets the filter limit results to bookmarked speakers.
		return currentFilter.loadItems(query, presenterDb, bookmarked);
	}

	@Override
	protected final List getSideIndexItems() {
		// The side index shows the current filter's lead sections.
		return currentFilter.getLeadSections();
	}

	@Override
	public final boolean isBookmarkEnabled() {
		return currentFilter.hasBookmark();
	}

	@Override
	public final boolean isSearchEnabled() {
		return true;
	}
}
