package com.velnevio.mydefaultpname.base;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.velnevio.eventsatfmi.R;
import com.velnevio.mydefaultpname.posters.PosterSearchActivity;

import app.util.AppHelper;
import app.listing.LeadSection;
import app.view.ViewUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Base activity showing a filterable {@link RecyclerView} list with an optional bookmark filter,
 * search box and side index.
 *
 * @param <T> The type of the items in the list.
 */
public abstract class BaseRecyclerActivity<T> extends BaseActivity implements AdapterView.OnItemClickListener {
    @BindView(R.id.recycler_list) RecyclerView recyclerView;
    @BindView(R.id.loading) View loading;
    @BindView(R.id.search_box) protected EditText filterText = null;
    @BindView(R.id.bookmark_filter) ImageView bookmark = null;
    @BindView(R.id.sideIndexHolder) View sideIndexHolder = null;
    @BindView(R.id.sideIndex) LinearLayout sideIndex = null;
    @BindView(R.id.tvSizerHeight) View tvSizer = null;
    @BindView(R.id.tvSizerWidth) View tvSizerWidth = null;
    @BindView(R.id.search_holder) View searchBar = null;
    @BindView(R.id.default_search_layout) protected View defaultSearchLayout;
    protected boolean bookmarked = false;
    /**
     * The current filter text.
     */
    public CharSequence filterState = null;
    /**
     * The running filter task; startFilter cancels it before starting a new one so results from an
     * old query do not arrive late.
     */
    private SwitchedAsyncTask currentTask = null;
    /**
     * Stored list state for when the app suspends or orientation changes.
     */
    Parcelable savedListState = null;
    /**
     * Volatile so a change from another thread is seen by buildSideIndex.
     */
    private volatile boolean sideIndexEnabled = false;
    private int textColor = Color.WHITE;
    private int sideIndexColor = Color.BLACK;
    private int itemCount;
    /**
     * Added to the search box on every resume.
     */
    private TextWatcher filterWatcher = new SearchTextWatcher(this, 1);
    private RecyclerView.LayoutManager adapter;
    public LinkedHashMap sectionMap = new LinkedHashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentViewAndBind(getLayoutResId());

        // Restores the list position and filter text; the same keys are written in
        // onSaveInstanceState.
        if (savedInstanceState != null) {
            if (savedInstanceState.getParcelable("savedListState") != null) {
                savedListState = savedInstanceState.getParcelable("savedListState");
            }
            if (savedInstanceState.getCharSequence("savedFilterTextState") != null) {
                filterState = savedInstanceState.getCharSequence("savedFilterTextState");
            }
        }
    }

    protected int getLayoutResId() {
        return R.layout.default_recycler_search;
    }

    /**
     * Stores the list state.
     */
    @Override
    protected void onPause() {
        super.onPause();
        // Throws if setAdapter was never called, since adapter is then null.
        savedListState = adapter.onSaveInstanceState();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        if (savedInstanceState != null) {
            if (savedInstanceState.getParcelable("savedListState") != null) {
                savedListState = savedInstanceState.getParcelable("savedListState");
            }
            if (savedInstanceState.getCharSequence("savedFilterTextState") != null) {
                filterState = savedInstanceState.getCharSequence("savedFilterTextState");
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (isBookmarkEnabled()) {
            showBookmark();
        } else {
            hideBookmark();
        }
        // Runs the filter again on each resume so the list matches the saved filter text.
        startFilter(filterState);

        if (isSearchEnabled()) {
            filterText.removeTextChangedListener(filterWatcher);
            filterText.addTextChangedListener(filterWatcher);
        } else {
            // Invisible keeps the bar's space when the bookmark button is shown; otherwise the bar
            // is removed from the layout.
            if (searchBar != null && isBookmarkEnabled()) {
                searchBar.setVisibility(View.INVISIBLE);
            } else if (searchBar != null) {
                searchBar.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // Requires setAdapter to have been called first.
        savedInstanceState.putParcelable("savedListState", adapter.onSaveInstanceState());
        savedInstanceState.putCharSequence("savedFilterTextState", filterState);
    }

    /**
     * Clears the filter text box.
     */
    public final void clearFilter() {
        // Only clears when there is text, so an empty box does not fire the text watcher.
        if (filterText != null && filterText.getText() != null && AppHelper.hasText(filterText.getText().toString())) {
            filterText.setText(null);
        }
    }

    /**
     * Called with the filtered items so that they can be displayed in the {@link RecyclerView}.
     *
     * @param list A list of objects that will be displayed in the {@link RecyclerView}
     */
    public abstract void onDataLoaded(List<T> list);

    /**
     * This method must be implemented for filterable data so that the default
     * {@link SwitchedAsyncTask} can filter items when needed.
     *
     * @param filterText the text to filter a list by.
     */
    public abstract List<T> filterItems(CharSequence filterText);

    /**
     * @return the layout manager set on the list.
     */
    protected final RecyclerView.LayoutManager getAdapter() {
        return adapter;
    }

    protected final void showBookmark() {
        bookmark.setVisibility(View.VISIBLE);
        // Showing the bookmark always resets the filter to off.
        bookmarked = false;
        analytics.displayImage(bookmark, "drawable://2131231001");
    }

    protected final void hideBookmark() {
        if (bookmark != null) {
            bookmark.setVisibility(View.GONE);
        }
    }

    /**
     * Build a new side index using text views, one for every few section items, sized to the
     * height of the side index holder.
     */
    protected void buildSideIndex() {
        if (!sideIndexEnabled) {
            // side index disabled
        } else {
            // Cleared first so rebuilding does not add duplicate letters.
            sideIndex.removeAllViews();
            sideIndexHolder.setBackground(new ColorDrawable(sideIndexColor));

            List sleadItems = getSideIndexItems();

            itemCount = sleadItems.size();
            // With no items the index stays empty, but the list is still shown below.
            if (itemCount < 1) {
                // nothing to index
            } else {
                View heightSizer = findViewById(R.id.tvSizerHeight);
                SearchTouchListener touchListener;

                double index = 1;
                // number of items per letter so that the letters fit in the holder's height
                double stepValue = itemCount / ((double) sideIndexHolder.getHeight() / (double) heightSizer.getHeight());

                // At least one item per step so each section gets at most one letter.
                if (stepValue < 1) {
                    stepValue = 1;
                }

                touchListener = new SearchTouchListener(this, sleadItems);

                while (index <= itemCount) {
                    // index starts at 1 and may be fractional; truncation gives a 0-based
                    // position.
                    int arrayIndex = (int) index - 1;
                    String curLetter = ((LeadSection) sleadItems.get(arrayIndex)).getTitle();

                    TextView lettre = new TextView(BaseRecyclerActivity.this);
                    lettre.setText(curLetter);
                    lettre.setTextColor(BaseRecyclerActivity.this.textColor);
                    lettre.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
                    lettre.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.standard_text_small));
                    LinearLayout.LayoutParams ratingLayoutParam = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 0F);
                    lettre.setLayoutParams(ratingLayoutParam);
                    lettre.setOnTouchListener(touchListener);
                    sideIndex.addView(lettre);

                    index = index + stepValue;
                }

                sideIndex.setGravity(Gravity.CENTER);

                View tvSizer1 = findViewById(R.id.tvSizerWidth);
                tvSizer1.measure(0, 0);
                // Width is the measured sizer width plus 10 dp of padding.
                ViewUtils.setWidth(tvSizer1.getMeasuredWidth() + AppHelper.dpToPx(10.0F), sideIndexHolder);
            }
        }
        // Runs whether or not the index was built, so the loading view is always replaced by the
        // list.
        loading.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
    }

    /**
     * @return the items for the side index.
     */
    protected List getSideIndexItems() {
        // Empty by default, which leaves the side index blank; subclasses return LeadSection
        // items.
        return new ArrayList<>();
    }

    /**
     * Change the text color of the filter text box.
     *
     * @param color the color to set. Use {@link Color}.
     */
    protected final void setFilterTextColor(int color) {
        filterText.setTextColor(color);
    }


    /**
     * Set the colors to use for the side index.
     *
     * @param textColor the color for the text.
     * @param bgColor   the color for the background.
     */
    protected final void setSideIndexColors(int textColor, int bgColor) {
        this.textColor = textColor;
        this.sideIndexColor = bgColor;
    }

    /**
     * @param sideIndexEnabled true if you want to enable the side index, false if you want to disable it.
     */
    protected final void setSideIndexEnabled(boolean sideIndexEnabled) {
        this.sideIndexEnabled = sideIndexEnabled;
    }

    /**
     * @param query the filter to trigger for the filtering.
     */
    public final void startFilter(CharSequence query) {
        // Cancels a running filter so only the newest query delivers results.
        if (currentTask != null && !currentTask.isCancelled()) {
            currentTask.cancel(true);
        }
        currentTask = new SwitchedAsyncTask(this, 0);
        currentTask.execute(new CharSequence[]{query});
    }

    /**
     * @param adapter the layout manager for the list.
     */
    protected final void setAdapter(RecyclerView.LayoutManager adapter) {
        this.adapter = adapter;
        recyclerView.setLayoutManager(adapter);
    }

    public void toggleBookmarkFilter(View v) {
        // Flips the bookmark filter and runs the current filter again with the new state.
        if (!bookmarked) {
            analytics.displayImage(bookmark, "drawable://2131231002");
            bookmarked = true;
        } else {
            analytics.displayImage(bookmark, "drawable://2131231001");
            bookmarked = false;
        }

        startFilter(filterState);
    }

    public abstract boolean isSearchEnabled();

    public abstract boolean isBookmarkEnabled();

    protected boolean isPosterSearch() {
        return this instanceof PosterSearchActivity;
    }

    protected final RecyclerView getRecyclerView() {
        return recyclerView;
    }

    /**
     * Scrolls to every section whose title matches; requires a LinearLayoutManager adapter.
     */
    final void scrollToSection(String item, List sectionList) {
        for (int i = 0; i < sectionList.size(); i++) {
            LeadSection section = (LeadSection) sectionList.get(i);

            if (section.getTitle().equals(item)) {
                ((LinearLayoutManager) adapter).scrollToPosition(section.getPosition());
            }

        }
    }

    /**
     * Drops the saved list position once it has been applied, so later filters do not jump back
     * to it.
     */
    static void restoreSideIndex(BaseRecyclerActivity activity) {
        activity.savedListState = null;
    }

    protected void resetViews() {
        loading.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        // Only for poster search, the side index is emptied and its holder shrunk to zero width.
        if (isPosterSearch()) {
            sideIndex.removeAllViews();
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) sideIndexHolder.getLayoutParams();
            params.width = 0;
            sideIndexHolder.setLayoutParams(params);
        }
    }
}
