package com.velnevio.mydefaultpname.base;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.velnevio.eventsatfmi.R;
import com.velnevio.mydefaultpname.PresentationSearchActivity;

import slides.ui.ColumnCounter;
import app.util.AppHelper;
import app.view.ViewUtils;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * A basic search class.  It is extended by several other activities to 
 * provide a search interface with a list populated by search results.
 */
public abstract class BaseSearchActivity extends BaseActivity
 implements AdapterView.OnItemClickListener {

	protected boolean bookmarkFilterOn = false;
	protected ImageView bookmarkFilterView = null;
	/** The text to search for (used to save state during changes in orientation)*/
	public CharSequence filterText = null;
	
	FilterTask filterTask = null;
	Parcelable savedListState = null;

	EditText searchBox = null;

	/* Side Index*/
	private ListView listView;
	private View sideIndexHolder = null;
	public LinkedHashMap sectionMap= new LinkedHashMap();
	private int sectionCount;
	private TextWatcher filterWatcher = new SearchTextWatcher(this, 0);
	private volatile boolean sideIndexVisible = false;
	
	/**
	 * Shows the loading image and hides the list view.  Used while a background task
	 * is doing some work.
	 */
	protected void showLoading() {
		findViewById(R.id.loading).setVisibility(View.VISIBLE);
    	findViewById(android.R.id.list).setVisibility(View.GONE);

    	// Clearing the letters and collapsing the holder to zero width keeps an index for old
    	// results from showing while the new filter runs.
    	if (hasSideIndex()) {
			((LinearLayout)findViewById(R.id.sideIndex)).removeAllViews();
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)sideIndexHolder.getLayoutParams();
			params.width = 0;
			sideIndexHolder.setLayoutParams(params);
		}
		
	}

	protected int getSearchLayoutResId() {
		return R.layout.default_search;
	}

	/**
	 * Creates a task to run the search filtering.
	 * 
	 * @param constraint the text to filter by
	 */
	public final void filter(CharSequence constraint) {

		// A newer filter call supersedes any running one; cancelling first stops a stale result
		// list from overwriting the newer one when it finishes later.
		if (filterTask != null && !filterTask.isCancelled()) {
			filterTask.cancel(true);
		}
		filterTask = new FilterTask(this); 
		filterTask.execute(new CharSequence[]{constraint});
	}
	
	public abstract List filterItems(CharSequence constraint);
	
	public abstract boolean hasBookmarkFilter();
	
	/**
	 * Whether or not the child class uses the search box.
	 */
	public abstract boolean hasSearch();
	
	public abstract boolean hasSessionInfoBar();
	
	/**
	 * Returns whether or not the child activity wants to show the side index.
	 * **You must call setSideIndexVisible(true) to actually show the side index!**
	 */
	protected boolean hasSideIndex() {
		if (this instanceof PresentationSearchActivity) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Shows the bookmark filter and resets it to the off state.
	 */
	protected final void showBookmarkFilter() {

		if (bookmarkFilterView == null) {
			bookmarkFilterView = (ImageView) findViewById(
					R.id.bookmark_filter);
		}
		bookmarkFilterView.setVisibility(View.VISIBLE);
		bookmarkFilterOn = false;
		analytics.displayImage(bookmarkFilterView, "drawable://2131231001");
	}
	
	/**
	 * Populates the side index with the adapter's sections, then hides the
	 * loading image and shows the list.
	 */
	protected void populateSideIndex() {

		// The side index is built only after setSideIndexVisible(true); otherwise this just swaps
		// the loading image for the list.
		if (sideIndexVisible) {
			LinearLayout sideIndex = (LinearLayout)findViewById(R.id.sideIndex);
			sideIndex.removeAllViews();
	
			// The unwrapped adapter must implement SectionIndexer here, and ColumnCounter further
			// down, or the casts throw.
			SectionIndexer si = (SectionIndexer)this.getUnwrappedAdapter();
	
			String[] sections = (String[])(si.getSections());
			sectionCount = sections.length;
	
			// if there are no items in the list this will be 0
			if (sectionCount >= 1) {
				View sidx_view = findViewById(R.id.tvSizerHeight);
				// denom is how many sizer-height rows fit in the holder, and increment is how many
				// sections each row stands for. Example: holder 600px, sizer 30px gives denom 20;
				// with 40 sections increment is 2, so every second section is shown.
				double denom = (double) this.sideIndexHolder.getHeight()/sidx_view.getHeight();
				double increment = sectionCount/denom;
	
				// When all sections fit, increment is held at 1 so that no section is repeated.
				if (increment < 1.0) {
					increment = 1.;
				}
	
				SectionIndexTouchListener letterTouchListener = new SectionIndexTouchListener(this);
				double d = 1.0;
				// d counts sections from 1, so sections[(int)d-1] is always in range while d <=
				// sectionCount; fractional increments are truncated when used as an index.
				while (d <= sectionCount) {
					String section = sections[(int)d-1];
					TextView tv = new TextView(this);
					tv.setText(section);
					tv.setGravity(Gravity.CENTER);
					tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.standard_text_small));
					tv.setLayoutParams(new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0));
					tv.setTextColor(getResources().getColor(R.color.white));
	
					tv.setOnTouchListener(letterTouchListener);
					sideIndex.addView(tv);
					d = d + increment;
				}
				
				sideIndex.setGravity(Gravity.CENTER);
				
				View sizerWidth = findViewById(R.id.tvSizerWidth);
				// The sizer view is measured unconstrained so its width is known even before
				// layout has run.
				sizerWidth.measure(0, 0);

				int indexWidth = sizerWidth.getMeasuredWidth()
						* ((ColumnCounter)getUnwrappedAdapter()).getMaxLabelLength();
				View l = this.sideIndexHolder;
				// The holder width is the sizer width times the adapter's column count plus 10dp.
				int padding = AppHelper.dpToPx(10.0F)
						+ indexWidth;
				ViewUtils.setWidth(padding, l);
			}
		}
		
		findViewById(R.id.loading).setVisibility(View.GONE);
		findViewById(android.R.id.list).setVisibility(View.VISIBLE);
	}
	
	/**
	 *  Clears the text from the search box.
	 */
	protected final void clearSearchBox() {
		// The text is set only when the box holds text, so clearing an empty box never fires the
		// filter watcher.
		if (searchBox != null && searchBox.getText() != null && AppHelper.hasText(searchBox.getText().toString())) {
			searchBox.setText(null);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The layout must be set before any findViewById call below, including those in
		// showBookmarkFilter and getListView.
		setContentView(getSearchLayoutResId());
		searchBox = (EditText) findViewById(R.id.search_box);

		if (hasBookmarkFilter()) {
			showBookmarkFilter();
		} else {
			hideBookmarkFilter();
		}
		
		if (hasSessionInfoBar()) {
			// The header is inflated against the list without attaching it; addHeaderView then
			// wraps the adapter in a HeaderViewListAdapter, which is why getUnwrappedAdapter
			// exists.
			View v = (View)getLayoutInflater().inflate((R.layout.session_info_bar), getListView(), false);
			LinearLayout header = (LinearLayout)v.findViewById(R.id.sessionInfoBar);
			int navColor = Color.parseColor(getConfigInfo().getNavBgColor());
			header.setBackgroundColor(navColor);
			getListView().addHeaderView(v);
		}

		// The list position and filter text are restored only when present, so an earlier value is
		// never replaced by null.
		if (savedInstanceState != null) {
			if (savedInstanceState.getParcelable("savedListState") != null) {
				savedListState = savedInstanceState
						.getParcelable("savedListState");
			}
			
			if (savedInstanceState.getCharSequence("savedFilterTextState") != null) {
				filterText = savedInstanceState
						.getCharSequence("savedFilterTextState");
			}
		}
		
		if (hasSideIndex()) {
			sideIndexHolder = findViewById(R.id.sideIndexHolder);
		}

	}

	@Override
	protected final void onPause() {
		super.onPause();
		// The list position is captured on pause so it can be reapplied after the filter reloads
		// on resume.
		savedListState = getListView().onSaveInstanceState();
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		if (savedInstanceState != null) {
			if (savedInstanceState.getParcelable("savedListState") != null) {
				savedListState = savedInstanceState
						.getParcelable("savedListState");
			}

			if (savedInstanceState.getCharSequence("savedFilterTextState") != null) {
				filterText = savedInstanceState
						.getCharSequence("savedFilterTextState");
			}
		}
	}
	
	
	@Override
	protected void onResume() {
		super.onResume();
		
		// Every resume runs the filter again with the last text, which may be null on a first
		// start.
		filter(filterText);
		
		ImageView bookmarkFilterView = (ImageView) findViewById(
				R.id.bookmark_filter);
		
		// search components
		if (hasSearch()) {
			// The watcher is removed before it is added, so it stays registered once across
			// resumes; searchBox must be non-null when hasSearch() is true.
			searchBox.removeTextChangedListener(filterWatcher);
			searchBox.addTextChangedListener(filterWatcher);
			if (hasBookmarkFilter()) {
				bookmarkFilterView.setVisibility(View.VISIBLE);
			} else if (bookmarkFilterView != null) {
				bookmarkFilterView.setVisibility(View.GONE);
			}
		} else {
			View searchHolder = findViewById(R.id.search_holder);
			if (searchHolder != null && hasBookmarkFilter()) {
				// With a bookmark filter the holder is made INVISIBLE rather than GONE, keeping
				// its space in the layout.
				searchHolder.setVisibility(View.INVISIBLE);
			} else if (searchHolder != null){
				searchHolder.setVisibility(View.GONE);
			}
		}
	}

	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putParcelable("savedListState", getListView()
				.onSaveInstanceState());
		outState.putCharSequence("savedFilterTextState", filterText);
	}

	/**
	 * Shows the results of the search.
	 * 
	 * @param results list of objects of any type.
	 */
	public abstract void showResults(List results);

	// ///////////////////////////////////
	// //////////// Getters //////////////
	// ///////////////////////////////////

	protected final ListAdapter getUnwrappedAdapter() {
		
		ListAdapter adapter = getListView().getAdapter();
		
		// Once a header view is added the list returns a wrapper, so the subclass adapter is taken
		// from inside it.
		if (adapter instanceof HeaderViewListAdapter) {
			return ((HeaderViewListAdapter) adapter).getWrappedAdapter();
		} else {
			return adapter;
		}
		
	}
	
	public final ListView getListView() {
		if (listView == null) {
			listView = (ListView) findViewById(android.R.id.list);
			
		}
		
		// The activity is set as item click listener the first time the list is requested, unless
		// another listener is already in place.
		if (listView.getOnItemClickListener() == null) {
			listView.setOnItemClickListener(this);
		}
		
		return listView;
	}

	protected final EditText getSearchBox() {
		if (searchBox == null) {
			searchBox = (EditText) findViewById(R.id.search_box);
		}
		return searchBox;
	}

	public void toggleBookmarkFilter(View view) {

		// Each tap flips the state and icon and then filters again with the current text.
		if (!bookmarkFilterOn) {
			analytics.displayImage(bookmarkFilterView, "drawable://2131231002");
			bookmarkFilterOn = true;
		} else {
			analytics.displayImage(bookmarkFilterView, "drawable://2131231001");
			bookmarkFilterOn = false;
		}
		filter(filterText);
	}

	/**
	 * Returns the search holder view.
	 */
	protected final LinearLayout getSearchHolder() {
		if (searchHolder == null) {
			searchHolder = (LinearLayout) findViewById(R.id.search_holder);
		}
		return searchHolder;
	}

	protected final void hideBookmarkFilter() {
		if (bookmarkFilterView == null) {
		bookmarkFilterView = (ImageView) findViewById(
				R.id.bookmark_filter);
		}
		
		// The view may be absent from some layouts, so it is hidden only when found.
		if (bookmarkFilterView != null) {
			bookmarkFilterView.setVisibility(View.GONE);
		}
	}

	private LinearLayout searchHolder;
	protected final void setListAdapter(ListAdapter adapter) {
		getListView().setAdapter(adapter);
	}

	/**
	 * Applies padding to the search holder.
	 */
	public final void applySearchHolderPadding() {
		// searchHolder must already be set through getSearchHolder, or this throws.
		searchHolder.setPadding(5, 10, 5, 10);
	}

	protected final void setSideIndexVisible(boolean visible) {
		this.sideIndexVisible = visible;
	}
}
