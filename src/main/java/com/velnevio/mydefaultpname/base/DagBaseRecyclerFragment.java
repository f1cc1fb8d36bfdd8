/*
 * Base fragment that filters its items by running a cancellable SwitchedAsyncTask each time it
 * resumes and each time the bookmark filter is toggled; subclasses provide filterItems and
 * onItemsLoaded. When search is enabled, the search box gets a single shared TextWatcher.
 * Otherwise the box is hidden, or only made invisible when the bookmark filter is enabled. The
 * list position is saved from the layout manager on pause and on instance save, and read back from
 * the bundle in onActivityCreated. setAdapter must run before the first pause, because onPause
 * reads the layout manager without a null check.
 */
package com.velnevio.mydefaultpname.base;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.velnevio.eventsatfmi.R;

/**
 * Base fragment showing a filterable {@link RecyclerView} list with an optional bookmark filter
 * and search box.
 *
 * @param <T> The class that represents the items in the adapter.
 */
public abstract class DagBaseRecyclerFragment<T> extends EventFragment implements
        AdapterView.OnItemClickListener {
    @BindView(R.id.recycler_list) RecyclerView recyclerView;
    @BindView(R.id.loading) View loading;
    @BindView(R.id.search_box) protected EditText filterText = null;
    @BindView(R.id.bookmark_filter) ImageView bookmark = null;
    @BindView(R.id.default_search_layout) protected View defaultSearchLayout;
    /**
     * Toggled by toggleBookmarkFilter, and reset to false whenever onCreateView shows the button.
     */
    protected boolean bookmarked = false;
    /**
     * The query that onResume and toggleBookmarkFilter reapply; this class only reads it, and it
     * starts as null.
     */
    protected CharSequence filterQuery = null;
    private RecyclerView.LayoutManager adapter;
    /**
     * Only the latest filter task is tracked: startFilter replaces it and onDestroy cancels it.
     */
    private SwitchedAsyncTask filterTask = null;
    Parcelable savedListState = null;
    /**
     * There is one watcher instance per fragment, so the remove-then-add in onResume never
     * registers it twice.
     */
    private TextWatcher filterWatcher = new SearchTextWatcher(this, 2);

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (savedInstanceState != null) {
            if (savedInstanceState.getParcelable("savedListState") != null) {
                savedListState = savedInstanceState.getParcelable("savedListState");
            }
        }

        // The watcher is also added here; onResume removes it before adding it again, so it stays
        // registered once.
        if (isSearchEnabled()) {
            filterText.addTextChangedListener(filterWatcher);
        } else {
            if (filterText != null && isBookmarkEnabled()) {
                filterText.setVisibility(View.INVISIBLE);
            } else if (filterText != null) {
                filterText.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Inflates the view and sets up the bookmark filter button.
     */
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // When isBookmarkEnabled returns true, bookmark is used without a null check, so a
        // subclass that enables it needs a layout with the bookmark view; when it returns false, a
        // missing view is tolerated.
        rootView = super.onCreateView(inflater, container, savedInstanceState);

        if (isBookmarkEnabled()) {
            bookmark.setVisibility(View.VISIBLE);
            bookmarked = false;
            // Shows the image used while bookmarked is false, which matches the reset on the line
            // above.
            component.displayImage(bookmark, "drawable://2131231001");
            bookmark.setOnClickListener(new BookmarkFilterClickListener(this));
        } else if (bookmark != null) {
            bookmark.setVisibility(View.GONE);
        }

        return rootView;
    }


    @Override
    public final void onDestroy() {
        super.onDestroy();

        // Cancels the task still tracked at destruction and drops the reference, so no task
        // outlives the fragment through this field.
        if (filterTask != null) {
            filterTask.cancel(true);
            filterTask = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // adapter is null until setAdapter runs, so a subclass must call it before the first
        // pause.
        savedListState = adapter.onSaveInstanceState();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reapplies the current query on each resume; the listener is then registered once.
        startFilter(filterQuery);
        if (isSearchEnabled()) {
            filterText.removeTextChangedListener(filterWatcher);
            filterText.addTextChangedListener(filterWatcher);
        } else {
            if (filterText != null && isBookmarkEnabled()) {
                filterText.setVisibility(View.INVISIBLE);
            } else if (filterText != null) {
                filterText.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        this.setUserVisibleHint(true);
        if (outState != null) {
            // Unlike onPause, this checks for a missing layout manager and then saves nothing.
            if (adapter != null) {
                outState.putParcelable("savedListState", adapter.onSaveInstanceState());
            }
        }
    }

    public final void startFilter(CharSequence filter) {
        // A task that is already cancelled is not cancelled again; in either case the field is
        // replaced by a new task for this query.
        if (filterTask != null && !filterTask.isCancelled()) {
            filterTask.cancel(true);
        }
        filterTask = new SwitchedAsyncTask(this, 1);
        filterTask.execute(new CharSequence[]{filter});
    }

    protected void toggleBookmarkFilter(View v) {
        // Flips bookmarked and swaps the button image, then reruns the filter with the unchanged
        // query so that the new bookmark state is applied.
        if (!bookmarked) {
            component.displayImage(bookmark, "drawable://2131231002");
            bookmarked = true;
        } else {
            component.displayImage(bookmark, "drawable://2131231001");
            bookmarked = false;
        }

        startFilter(filterQuery);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public abstract void onItemsLoaded(Object items);

    public abstract Object filterItems(CharSequence query);

    public abstract boolean isSearchEnabled();

    public abstract boolean isBookmarkEnabled();

    protected final void setFilterTextColor(int color) {
        filterText.setTextColor(Color.BLACK);
    }

    protected final RecyclerView getRecyclerView() {
        return recyclerView;
    }

    protected final RecyclerView.LayoutManager getAdapter() {
        return adapter;
    }

    /**
     * Drops the saved list position once it has been applied, so later filters do not jump back
     * to it.
     */
    static void restoreSideIndex(DagBaseRecyclerFragment fragment) {
        fragment.savedListState = null;
    }

    protected final void setAdapter(RecyclerView.LayoutManager adapter) {
        // Kept so that onPause and onSaveInstanceState can read its saved state.
        this.adapter = adapter;
        recyclerView.setLayoutManager(adapter);
    }
}
