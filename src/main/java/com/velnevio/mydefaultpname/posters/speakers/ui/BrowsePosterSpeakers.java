/*
 * Shows a searchable, side-indexed list of speakers whose rows come from an interchangeable loader
 * held in currentBrowser. filterItems, showResults, hasBookmarkFilter and item clicks all delegate
 * to that loader, so swapping it changes the whole list. The loader is swapped either by
 * openSource, which keeps one step of back history in previousBrowser, or by a footer option in
 * onCheckedChanged. Each swap moves the callback, updates the bookmark filter button, clears the
 * search box and filters again. The chosen footer option survives recreation through the saved
 * instance state.
 */
package com.velnevio.mydefaultpname.posters.speakers.ui;

import android.os.Bundle;
import app.util.SharedHelpers;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RadioGroup;

import app.browse.AccountRecord;
import app.browse.AnswerClickListener;
import landerix.FooterBuilder;
import app.dravoria.ActionBarFactory;
import app.navigation.MessageException;
import app.util.AppHelper;

import com.velnevio.eventsatfmi.R;
import com.velnevio.mydefaultpname.banners.BannerViewBinder;
import com.velnevio.mydefaultpname.base.BaseSearchActivity;
import com.velnevio.mydefaultpname.presenters.PosterPresenterLoader;

import java.util.List;

/**
 * Activity that shows the speakers associated with the event.
 */
public class BrowsePosterSpeakers extends BaseSearchActivity implements AnswerClickListener,
RadioGroup.OnCheckedChangeListener {


	/**
	 * Built from the configured labels in setupViews and supplies the action bar title.
	 */
	private MessageException labelProvider = null;
	/**
	 * Passed to every loader's fetchResults as its presenter source; created in onCreate after
	 * super.onCreate.
	 */
	private PosterPresenterLoader speakerPresenter = null;

	/**
	 * Active loader; set at the very start of onCreate, and every delegating method relies on it
	 * being non-null.
	 */
	private AccountRecord currentBrowser = null;
	/**
	 * Loader to return to when back is pressed on a detail list; null means back leaves the
	 * activity.
	 */
	private AccountRecord previousBrowser = null;


	/**
	 * Tag of the checked footer option, saved and restored so the footer preselects it after
	 * recreation; null on a first start.
	 */
	private String selectedFooter = null;

	@Override
	protected void setupViews() {
		labelProvider = new MessageException(getConfigInfo().getLabels());

		menuHelper = ActionBarFactory
				.create(16, getConference());
		menuHelper.setTitle(labelProvider.getLabel(4));

		BannerViewBinder binder = new BannerViewBinder(getAppInfo(),
				getBannerView(),
				analytics, getTileHelper());
		setBannerView(binder.resolveBanner("People"));
	}

	/**
	 * Replaces the current loader and refreshes the list.
	 * 
	 * @param loader the loader responsible for loading and formatting the data
	 */
	@Override
	public void openSource(AccountRecord loader) {
		// The old loader is detached first so it no longer reports to this activity once it is
		// replaced.
		currentBrowser.setCallback(null);
		previousBrowser = currentBrowser;
		currentBrowser = loader;
		loader.setCallback(this);

		// toggle favorite button based on the loader.
		if (currentBrowser.hasBookmark()) {
			showBookmarkFilter();
		} else {
			hideBookmarkFilter();
		}

		// clear the search box and filter again.
		clearSearchBox();
		// Reruns the filter so that filterItems and showResults now go through the new loader.
		filter(filterText);

	}

	@Override
	public void onBackPressed() {
		// Back returns only one step: previousBrowser is not cleared here, so a second back goes
		// to the same loader again unless isDetailList stops it.
		if (currentBrowser.isDetailList()
				&& previousBrowser != null) {
			// Restores the remembered loader and reattaches its callback, since openSource set
			// that callback to null when leaving it.
			currentBrowser = previousBrowser;
			currentBrowser.setCallback(this);
			filter(filterText);
		} else {
			super.onBackPressed();
		}
	}

	/**
	 * Switches to the loader of the selected footer option.
	 */
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// The outgoing loader is released here; unlike in openSource, it is not kept as
		// previousBrowser.
		currentBrowser.clear();
		// The tag string of the checked radio button, such as "0", selects which loader
		// SharedHelpers builds for this event.
		String options = (String) group
				.findViewById(checkedId)
				.getTag();

		currentBrowser = SharedHelpers.createPosterPresenterList(options, getConference().getEventId());

		// Option "0" is the same loader that onCreate starts with, so the back history is dropped
		// there.
		if ("0".equals(options)) {
			previousBrowser = null;
		}

		selectedFooter = options;
		currentBrowser.setCallback(this);

		// toggle favorite button based on the loader.
		if (currentBrowser.hasBookmark()) {
			showBookmarkFilter();
		} else {
			hideBookmarkFilter();
		}

		// clear the search box and filter again.
		clearSearchBox();
		filter(filterText);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Created before super.onCreate so the loader already exists when any base-class setup
		// calls the overridden methods.
		currentBrowser = SharedHelpers.createPosterPresenterList("0", getConference().getEventId());
		super.onCreate(savedInstanceState);

		if (savedInstanceState != null) {
			// Only the footer choice is restored; currentBrowser still starts on option "0".
			selectedFooter = savedInstanceState.getString("selectedFooter");
		}
		speakerPresenter = new PosterPresenterLoader(getApplicationContext(),
				getConference());

		// The footer is built only when poster presenter filters are configured; otherwise the "0"
		// loader stays in use.
		if (AppHelper.hasText(getConfigInfo()
				.getPosterPresenterFilters())) {

			// Build the footer menu.
			FooterBuilder builder = new FooterBuilder(this);
			builder.setStyleLevel(getConfigInfo().getHomeScreenVersion());
			builder.setPrimaryColor(getConfigInfo().getNavFgColor());
			builder.setStrokeColor(getConfigInfo().getNavBgColor());
			builder.setOnCheckedChangeListener(this);
			builder.setAnchorView(findViewById(R.id.holder));
			builder.setContainer((ViewGroup) findViewById(R.id.default_search_layout));
			builder.setOptions(getConfigInfo().getPosterPresenterFilterMap());
			builder.setSelectedValue(selectedFooter);
			builder
				.build()
				.attachToParent();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Releases the active loader after the base teardown.
		currentBrowser.clear();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		currentBrowser.onItemClick(this, position);
	}


	@Override
	public void onResume() {
		super.onResume();
		setSideIndexVisible(true);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("selectedFooter", selectedFooter);
	}

	@Override
	public List filterItems(CharSequence s) {
		// The loader does the matching; the query, the presenter loader and the bookmark flag are
		// passed through unchanged.
		return currentBrowser.fetchResults(s,
				speakerPresenter,
				bookmarkFilterOn);
	}

	@Override
	public boolean hasSessionInfoBar() {
		return false;
	}

	@Override
	protected boolean hasSideIndex() {
		return true;
	}

	@Override
	public boolean hasBookmarkFilter() {
		return currentBrowser.hasBookmark();
	}

	@Override
	public boolean hasSearch() {
		return true;
	}

	@Override
	public void showResults(List results) {
		// The results argument is not used; the loader builds the adapter from its own state.
		setListAdapter(currentBrowser.createAdapter(this));
	}
}
