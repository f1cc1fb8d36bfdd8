/*
 * Lists sponsors or exhibitors from BoothDataManager queries, or a list of category names to pick
 * from. onCreate reads the isSponsors, isExhibitor, category and ordering extras. When exhibitor
 * booths are enabled outside sponsor mode, it adds a footer whose buttons switch ordering. Footer
 * buttons, the visited toggle and category picks all set state and call filter. filterItems then
 * builds a SessionState query, stores its rows in results, and showResults picks an adapter by
 * ordering and mode. Ordering 1 sorts booths by number, 2 sorts them by name, and 3 lists
 * categories.
 */
package com.velnevio.mydefaultpname.booths;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.banners.BannerViewBinder;
import com.velnevio.mydefaultpname.base.BaseSearchActivity;
import com.velnevio.mydefaultpname.config.ConfigInfo;

import app.dravoria.ActionBarFactory;

import app.navigation.Navigation;

import app.session.SessionState;

import app.exhibitor.BoothNumberComparator;
import app.util.AppHelper;

import java.util.Collections;
import java.util.List;

public class BoothSearchActivity extends BaseSearchActivity {

	/**
	 * Rebuilt in every showResults call, and onItemClick reads rows back from it, so the row type
	 * follows the ordering.
	 */
	BaseAdapter adapter = null;
	/**
	 * Filled by filterItems and handed to the booth adapters. The category query does not update
	 * it.
	 */
	List results = null;

	/**
	 * The three footer views are only set when shouldShowExBooths held in onCreate.
	 */
	TextView exhibitorNameOrd = null;
	TextView boothNumOrd = null;
	TextView categoriesOrd = null;

	BoothDataManager dataSource = null;

	/**
	 * Defaults to 2, name order, which is also the fallback when the intent carries no ordering
	 * extra.
	 */
	volatile int ordering = 2;

	boolean sponsorsMode = false;
	boolean exhibitorMode = false;
	/**
	 * Keyword filter that filterItems applies; showResults clears it, so it affects a single
	 * query.
	 */
	String category = null;

	boolean visitedFilter = false;
	ImageView visitedFilterIcon = null;

	ConfigInfo config = EventScribeApplication.getConfigInfo();

	/**
	 * Restores all three footer buttons to the unselected background and text colour, and it needs
	 * the footer views built in onCreate.
	 */
	static void resetFooterStyles(BoothSearchActivity activity) {
		activity.exhibitorNameOrd
				.setBackgroundResource(com.velnevio.eventsatfmi.R.drawable.action_bar_footer_unselected);
		activity.exhibitorNameOrd.setTextColor(activity.getResources().getColor(
				com.velnevio.eventsatfmi.R.color.ios_actionbar_button));
		activity.boothNumOrd
				.setBackgroundResource(com.velnevio.eventsatfmi.R.drawable.action_bar_footer_unselected);
		activity.boothNumOrd.setTextColor(activity.getResources().getColor(
				com.velnevio.eventsatfmi.R.color.ios_actionbar_button));
		activity.categoriesOrd.setTextColor(activity.getResources().getColor(
				com.velnevio.eventsatfmi.R.color.ios_actionbar_button));
		activity.categoriesOrd
				.setBackgroundResource(com.velnevio.eventsatfmi.R.drawable.action_bar_footer_unselected);
	}

	@Override
	public final void showResults(List items) {
		// If the categories filter has been selected then reset it.
		if (category != null) {
			category = null;
		}

		// Category mode shows the items strings directly. The booth adapters instead take the
		// results field that filterItems filled.
		if (ordering == 3) {
			adapter = new ArrayAdapter<String>(this,
					com.velnevio.eventsatfmi.R.layout.menu_list_row,
					com.velnevio.eventsatfmi.R.id.list_content, items);
		} else if (sponsorsMode) {
			// Here the inverted flag passes false, and the BoothListAdapter branch below passes
			// true.
			adapter = new ExhibitorListAdapter(this, results, dataSource,
					ordering, !this.sponsorsMode, analytics,
					config.showExBooths(), config.hideExLogos(), getConference());
		} else {
			adapter = new BoothListAdapter(this,
					com.velnevio.eventsatfmi.R.layout.booth_search_list,
					results, dataSource, ordering, !this.sponsorsMode,
					analytics, config.showExBooths(), config.hideExLogos(), getConference());
		}

		setListAdapter(adapter);
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		// The mode flags are read before super.onCreate, so overrides such as getSearchLayoutResId
		// see the right mode if base setup calls them.
		this.sponsorsMode = getIntent().getBooleanExtra("isSponsors", false);
		this.exhibitorMode = getIntent().getBooleanExtra("isExhibitor", false);
		super.onCreate(savedInstanceState);

		visitedFilterIcon = (ImageView) findViewById(com.velnevio.eventsatfmi.R.id.visited_filter);

		// The application context keeps this activity out of the data manager.
		dataSource = new BoothDataManager(getApplicationContext());

		getIntent().getStringExtra("sponsorLabel");
		category = getIntent().getStringExtra("category");
		ordering = getIntent().getIntExtra("ordering", 2);

		if (shouldShowExBooths()) {
			// inflating the exhibitor_search_footer with the ordering buttons
			LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// Inflated without a parent, so the footer's layout params are supplied explicitly
			// when it is added below.
			View vg = inflater.inflate(
					com.velnevio.eventsatfmi.R.layout.exhibitor_search_footer, null);

			// adding a view group/what we're adding to to align w/ the bottom
			ViewGroup dsl = (ViewGroup) findViewById(com.velnevio.eventsatfmi.R.id.default_search_layout);
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.FILL_PARENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			// Pins the footer to the bottom edge of default_search_layout.
			params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			// adding the view group
			dsl.addView(vg, params);
			// find the newly added view
			View footer = findViewById(com.velnevio.eventsatfmi.R.id.booth_search_footer);
			Drawable gradient = getResources().getDrawable(
					com.velnevio.eventsatfmi.R.drawable.title_bar_gradient);
			footer.setBackground(gradient);
			exhibitorNameOrd = (TextView) footer
					.findViewById(com.velnevio.eventsatfmi.R.id.exhibitor_name_ord);
			boothNumOrd = (TextView) footer
					.findViewById(com.velnevio.eventsatfmi.R.id.booth_num_ord);
			categoriesOrd = (TextView) footer
					.findViewById(com.velnevio.eventsatfmi.R.id.categories_ord);


			RelativeLayout rl = (RelativeLayout) findViewById(com.velnevio.eventsatfmi.R.id.holder);
			RelativeLayout.LayoutParams rp = (RelativeLayout.LayoutParams) rl.getLayoutParams();
			// Keeps the list holder above the footer, so the footer does not cover the last rows.
			rp.addRule(RelativeLayout.ABOVE, footer.getId());
			rl.setLayoutParams(rp);

			// Name order runs a full filter through setExhibitorNamesOrd. The other orders only
			// restyle the footer, with the same index values that setBoothNumbersOrd (2) and
			// setCategoriesOrd (1) use.
			if (ordering == 2) {
				setExhibitorNamesOrd(null);
			} else if (ordering == 1) {
				runOnUiThread(new TextItemBinder(this, 2));
			} else {
				runOnUiThread(new TextItemBinder(this, 1));
			}
		}
	}

	@Override
	protected final void setupViews() {
		// Key handed to resolveBanner to choose this screen's banner.
		String appUpperSearch = "Default";

		this.menuHelper = ActionBarFactory.create(16,
				getConference());

		BannerViewBinder bannerBinder = new BannerViewBinder(getAppInfo(),
				getBannerView(), analytics, getTileHelper());
		setBannerView(bannerBinder.resolveBanner(appUpperSearch));
	}

	@Override
	protected final int getSearchLayoutResId() {
		// Uses the sponsor layout unless exhibitorMode is set, and if both flags are set the
		// exhibitor layout wins.
		int layout = com.velnevio.eventsatfmi.R.layout.sponsor_search;

		if (exhibitorMode) {
			layout = com.velnevio.eventsatfmi.R.layout.exhibitor_search;
		}

		return layout;
	}

	@Override
	public final void onItemClick(AdapterView view, View clickedView,
			int position, long id) {
		// Category rows are plain strings; choosing one stores it and switches to name order,
		// which runs the filtered query.
		if (ordering == 3) {
			category = (String) adapter.getItem(position);
			setExhibitorNamesOrd(null);
		} else {
			BoothData booth = (BoothData) adapter.getItem(position);

			// Exhibitor rows open the booth detail screen. Sponsor rows open the company website
			// only when it is non-null and non-empty, and otherwise the click does nothing.
			if (!sponsorsMode) {
				Intent intent = new Intent(this, BoothDisplayActivity.class);
				intent.putExtra("boothData", booth);
				startActivity(intent);
			} else {
				if (booth.getCompanyWebsite() != null
						&& !booth.getCompanyWebsite().equals("")) {
					Navigation.openLink(this, booth.getCompanyWebsite());
				}
			}
		}
	}

	@Override
	public final List filterItems(CharSequence charSequence) {
		// The category query is keyed by the account event id rather than the conference event id
		// used below, and it returns without touching results.
		if (ordering == 3) {
			SessionState state = new SessionState();
			state.putLabel("appEventID",
					EventScribeApplication.getAccountDetails()
							.getAccountEventID());
			return dataSource.queryByFilter(state, charSequence);
		}

		SessionState state = new SessionState();
		state.putLabel("appEventID", this.getConference().getEventId());
		if (visitedFilter)
			state.putLabel("visited", "1");
		if (sponsorsMode) {
			state.putLabel("isSponsor", "1");
		} else if (exhibitorMode) {
			state.putLabel("isExhibitor", "1");
		}

		if (category != null) {
			state.putAlias("companyKeywords", category);
		}

		// bookmarkFilterOn belongs to the base search screen; hasBookmarkFilter offers it only
		// outside sponsor mode.
		if (bookmarkFilterOn)
			state.putLabel("bookmarked", "1");

		// The same search text is set on both the company name and the booth number.
		if (AppHelper.hasText(charSequence)) {
			state.putTag("companyName", charSequence.toString());
			state.putTag("companyBoothNumber",
					charSequence.toString());
		}

		// Sponsors are always ordered by sponsorLevel, ignoring case, whatever ordering is set.
		// The name order for other lists puts higher BoothOrderModifier values first, then sorts
		// by companyName.
		if (sponsorsMode) {
			state.setPageToken(String.format("%s COLLATE NOCASE",
					"sponsorLevel"));
			results = dataSource.query(state);
		} else {
			// If the ordering is by name, let the query do the sorting
			if (ordering == 2)
				state.setPageToken("BoothOrderModifier DESC, companyName");

			//Do the query and fetch the results
			results = dataSource.query(state);

			// Next, if the ordering is NOT by name, we must do it manually.
			if (ordering != 2)
				Collections.sort(results, new BoothNumberComparator());
		}
		// Returns the same list object that is stored in results.
		return results;
	}

	public final boolean shouldShowExBooths() {
		// The footer and its styling exist only when the config enables exhibitor booths and this
		// is not a sponsor list.
		return (EventScribeApplication.getConfigInfo().showExBooths() && !sponsorsMode);
	}

	@Override
	public final boolean hasBookmarkFilter() {
		return !sponsorsMode;
	}

	@Override
	public final boolean hasSessionInfoBar() {
		return false;
	}

	@Override
	public final boolean hasSearch() {
		return false;
	}

	/**
	 * Each footer handler restyles the footer on the UI thread when it exists, sets ordering, and
	 * then refilters with the current text. ordering must be set before filter, because
	 * filterItems and showResults both read it.
	 */
	public void setBoothNumbersOrd(View v) {
		if (shouldShowExBooths()) {
			runOnUiThread(new TextItemBinder(this, 2));
		}
		ordering = 1;
		filter(filterText);
	}

	/**
	 * Category order makes the next filter list category names instead of booths.
	 */
	public void setCategoriesOrd(View v) {
		if (shouldShowExBooths()) {
			runOnUiThread(new TextItemBinder(this, 1));
		}
		ordering = 3;
		filter(filterText);
	}

	public void setExhibitorNamesOrd(View v) {
		if (shouldShowExBooths()) {
			runOnUiThread(new TextItemBinder(this, 0));
		}
		ordering = 2;
		filter(filterText);
	}

	/**
	 * Flips visitedFilter, swaps the icon between two drawables, and refilters so filterItems adds
	 * or drops the visited condition.
	 */
	public void toggleVisitedFilter(View v) {
		if (!visitedFilter) {
			analytics
					.displayImage(visitedFilterIcon,
							"drawable://2131231422");
			visitedFilter = true;
		} else {
			analytics
					.displayImage(visitedFilterIcon,
							"drawable://2131231421");
			visitedFilter = false;
		}
		filter(filterText);
	}
}
