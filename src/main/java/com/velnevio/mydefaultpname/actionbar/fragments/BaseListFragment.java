/*
 * Base class for searchable list screens; each filter pass runs filterItems on a background
 * CallbackTask, and starting a new pass cancels the previous one. Passes start on each resume, on
 * each search text change through SearchTextWatcher, and on each bookmark toggle through
 * BookmarkClickListener, and each uses the last query. While a pass runs, the loading view shows
 * and the side index is collapsed. When a pass finishes, its items go to showItems, the saved list
 * position is restored, and the side index is rebuilt if loading is set. Side index labels come
 * from the adapter's SectionIndexer, and drags on the index move the list through a
 * GestureDetector.
 */
package com.velnevio.mydefaultpname.actionbar.fragments;

import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

import slides.ui.ColumnCounter;
import app.exhibitor.ExhibitorListFragment;
import app.util.AppHelper;
import app.view.ViewUtils;

import java.util.List;

public abstract class BaseListFragment extends BaseEventFragment implements AdapterView.OnItemClickListener
{
	/**
	 * Flipped by toggleBookmarkFilter, which then refilters. It is reset to false each time a view
	 * with a bookmark filter is created.
	 */
	protected boolean bookmarkFilterOn = false; 

	protected ImageView bookmarkFilter = null;
	/**
	 * Last search text, reused by every refilter. It stays null until the search box changes.
	 */
	protected CharSequence query = null;
	private EditText searchBox = null;

	private ListView listView;
	private CallbackTask filterTask = null;
	/**
	 * List scroll state waiting for the next filter pass to finish. It is set in onPause or from
	 * the saved bundle and is cleared after one restore.
	 */
	Parcelable savedListState = null;
	private View sideIndexHolder = null;
	/**
	 * Number of sections found by the last buildSideIndex. scrollToSection divides by it.
	 */
	private int sectionCount;
	/**
	 * Static, so these drag offsets are shared by every instance of every subclass. Only
	 * ScrollListener changes them.
	 */
	static float scrollX;
	static float scrollY;
	GestureDetector gestureDetector;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	/**
	 * Maps the accumulated vertical drag to a section. With a 400 px index and 20 sections, each
	 * section is 20 px, so scrollY 130 selects section 6. Sections past the adapter's count are
	 * ignored.
	 */
	public final void scrollToSection()
	{
		LinearLayout holder = (LinearLayout)this.findView(R.id.sideIndex);
		double sectionHeight = (double) holder.getHeight() / sectionCount;
		int section = (int)(scrollY / sectionHeight);
		if(section < ((SectionIndexer)getUnwrappedAdapter()).getSections().length){
			getListView().setSelection(((SectionIndexer)getUnwrappedAdapter()).getPositionForSection(section));
		}
	}

	/**
	 * Lists with header or footer views wrap their adapter in HeaderViewListAdapter. Unwrapping
	 * gives the adapter that implements SectionIndexer and ColumnCounter.
	 */
	protected final ListAdapter getUnwrappedAdapter() {
		ListAdapter adapter = this.getListView().getAdapter();

		if (adapter instanceof HeaderViewListAdapter) {
			adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
		}

		return adapter;
	}

	/**
	 * The list view is looked up once and cached. The fragment sets itself as click listener only
	 * when none is set yet, so a listener set earlier is kept.
	 */
	protected final ListView getListView()
	{
		if (listView == null) {
			listView = (ListView) findView(android.R.id.list);
		}

		if ((listView != null) && (listView.getOnItemClickListener() == null)) {
			listView.setOnItemClickListener(this);
		}

		return listView;
	}

	public abstract boolean hasBookmarkFilter();
	public abstract boolean hasSearchBox();
	/**
	 * Only ExhibitorListFragment and its subclasses get a side index, unless a subclass overrides
	 * this method.
	 */
	protected boolean hasSideIndex() {
		return this instanceof ExhibitorListFragment;
	}

	public abstract List<?> filterItems(CharSequence query);

	/**
	 * Cancelling the unfinished pass keeps an older query's results from overwriting a newer one.
	 * Mode 1 selects the list-filtering branch of CallbackTask.
	 */
	public final void startFilter(CharSequence query)
	{
		if ((filterTask != null) && (!filterTask.isCancelled())) {
			filterTask.cancel(true);
		}

		filterTask = new CallbackTask(this, 1);
		filterTask.execute(new CharSequence[]{query});
	}

	abstract public void showItems(List<?> items);

	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = super.onCreateView(inflater, container, savedInstanceState);
		// The fragment can outlive its view, so views cached from an older layout are dropped
		// before the new lookups.
		listView = null;
		bookmarkFilter = null;
		sideIndexHolder = null;

		if (hasBookmarkFilter())
		{
			if (bookmarkFilter == null) {
				bookmarkFilter = (ImageView) findView(R.id.bookmark_filter);
			}
			bookmarkFilter.setVisibility(View.VISIBLE);
			bookmarkFilterOn = false;
			// Each new view starts with the filter off and shows the image for the off state.
			imageLoader.loadCachedImageInto(this.bookmarkFilter, "drawable://2131231001");
			bookmarkFilter.setOnClickListener(new BookmarkClickListener(this));
		}
		else
		{
			if (bookmarkFilter == null) {
				bookmarkFilter = (ImageView) findView(R.id.bookmark_filter);
			}

			// Layouts without a bookmark filter button return null from the lookup.
			if (bookmarkFilter != null) {
				bookmarkFilter.setVisibility(View.GONE);
			}
		}

		if(this.hasSideIndex()){
			// Touches on the side index strip go to this detector through mode 0, and
			// ScrollListener turns drags into section jumps.
			gestureDetector = new GestureDetector(getActivity(), new ScrollListener(this));
			findView(R.id.sideIndex).setOnTouchListener(new SideIndexTouchListener(this, 0));
		}

		return view;
	}

	/**
	 * Swaps the button image between its two states and refilters with the current query, so the
	 * list reflects the new state at once.
	 */
	protected void toggleBookmarkFilter(View view) {
		if (!bookmarkFilterOn) {
			imageLoader.loadCachedImageInto(this.bookmarkFilter, "drawable://2131231002");
			bookmarkFilterOn = true;
		}
		else {
			imageLoader.loadCachedImageInto(this.bookmarkFilter, "drawable://2131231001");
			bookmarkFilterOn = false;
		}

		startFilter(query);
	}

	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);

		if (savedInstanceState != null) {
			// The saved state is held until the first filter pass finishes, because the list has
			// no items to scroll to yet.
			if (savedInstanceState.getParcelable(SAVED_LIST_STATE) != null) {
				savedListState = savedInstanceState.getParcelable(SAVED_LIST_STATE);
			}
		}

		// The search box must exist when hasSearchBox is true. Otherwise it is made invisible but
		// keeps its space when a bookmark filter is shown, or removed from the layout when not.
		if (hasSearchBox()) {
			searchBox = (EditText)findView(R.id.search_box);
			searchBox.addTextChangedListener(searchWatcher);
		}
		else if ((searchBox = (EditText)findView(R.id.search_box)) != null && hasBookmarkFilter()) {
			searchBox.setVisibility(View.INVISIBLE);
		}
		else if (searchBox != null) {
			searchBox.setVisibility(View.GONE);
		}
	}

	public void onResume() {
		super.onResume();

		// Every resume reloads the list with the last query.
		startFilter(query);

		if (hasSearchBox()) {
			searchBox = (EditText)findView(R.id.search_box);
			searchBox.addTextChangedListener(searchWatcher);
		}
		else if ((searchBox = (EditText)findView(R.id.search_box)) != null && hasBookmarkFilter()) {
			searchBox.setVisibility(View.INVISIBLE);
		}
		else if (searchBox != null){
			searchBox.setVisibility(View.GONE);
		}
	}

	public void onPause() {
		super.onPause();
		// Saving the position here lets it survive a trip to another screen; the next filter pass
		// restores it.
		savedListState = getListView().onSaveInstanceState();
	}

	public final void onDestroy() {
		super.onDestroy();

		// Cancelling keeps a pending pass from updating the views of a destroyed fragment.
		if (filterTask != null) {
			filterTask.cancel(true);
		}

		filterTask = null;
	}

	public void onSaveInstanceState(Bundle outState)
	{
		setUserVisibleHint(true);
		if (getListView() != null) {
			// Stored under SAVED_LIST_STATE and read back in onActivityCreated.
			outState.putParcelable(SAVED_LIST_STATE, getListView().onSaveInstanceState());
		}
	}

	/**
	 * Read by CallbackTask after each pass, which rebuilds the side index when it is true. It is
	 * volatile, so a write from another thread is seen there.
	 */
	volatile boolean loading = false;

	private static final String SAVED_LIST_STATE = "savedListState";
	private TextWatcher searchWatcher = new SearchTextWatcher(this);

	/**
	 * Rebuilds the side index labels from the adapter's sections, skipping labels when they would
	 * not all fit. space is the number of sections per label. With 26 sections, a 300 px holder
	 * and a 20 px label height, 15 labels fit, so space is about 1.73 and labels are taken at
	 * positions 1, 2.73, 4.47 and so on. When all labels fit, space is 1. This method needs
	 * sideIndexHolder, which hideSideIndex looks up.
	 */
	public final void buildSideIndex()
	{
		LinearLayout holder = (LinearLayout)findView(R.id.sideIndex);
		holder.removeAllViews();
		SectionIndexer indexer = (SectionIndexer)getUnwrappedAdapter();
		String sections[] = (String[])indexer.getSections();
		sectionCount = sections.length;
		// With no sections the holder stays empty and sectionCount is 0.
		if(sectionCount < 1) {
			return;
		}
		View sizer = this.findView(R.id.tvSizerHeight);
		double space = sectionCount / ((double)sideIndexHolder.getHeight() / (double)sizer.getHeight());
		if(space < 1)space = 1;
		SideIndexTouchListener sideIndexListener = new SideIndexTouchListener(this, 1);
		for(double i = 1; i <= sectionCount; i+=space)
		{
			String s = sections[(int)i-1];
			TextView tv = new TextView(getActivity());
			tv.setText(s);
			tv.setGravity(Gravity.CENTER);
			tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.standard_text_small));
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
			tv.setLayoutParams(lp);
			tv.setTextColor(getResources().getColor(R.color.white));
			tv.setOnTouchListener(sideIndexListener);
			holder.addView(tv);
		}
		sizer = this.findView(R.id.tvSizerWidth);
		// Measuring with 0, 0 means an unspecified size, which gives the sizer its natural width.
		sizer.measure(0, 0);
		// The width fits the longest label: 10 dp of padding plus the maximum label length times
		// the width of one sizer character.
		int width = AppHelper.dpToPx(10.0f) + ((ColumnCounter)getUnwrappedAdapter()).getMaxLabelLength() * sizer.getMeasuredWidth();
		ViewUtils.setWidth(width, sideIndexHolder);
	}

	/**
	 * Collapses the side index to zero width while a filter pass runs. It also looks up
	 * sideIndexHolder again after onCreateView has cleared it.
	 */
	static void hideSideIndex(BaseListFragment fragment) {
		LinearLayout holder = (LinearLayout)fragment.findView(R.id.sideIndex);
		holder.removeAllViews();
		if(fragment.sideIndexHolder == null)fragment.sideIndexHolder = fragment.findView(R.id.sideIndexHolder);
		RelativeLayout.LayoutParams newParams = (android.widget.RelativeLayout.LayoutParams) fragment.sideIndexHolder.getLayoutParams();
		newParams.width = 0;
		fragment.sideIndexHolder.setLayoutParams(newParams);
	}

	protected final void setLoading(boolean loading2) {
		loading = loading2;
	}
}
