package com.velnevio.mydefaultpname.todos;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindString;
import butterknife.BindView;

import com.velnevio.eventsatfmi.R;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.base.BaseRecyclerActivity;
import com.velnevio.mydefaultpname.banners.BannerViewBinder;
import com.velnevio.mydefaultpname.recycler.AdapterBuilder;
import com.velnevio.mydefaultpname.recycler.RecyclerRowAdapter;

import app.dravoria.ActionBarFactory;
import app.session.SessionState;
import app.table.DefaultBannerController;
import app.util.ThemeStyler;
import app.access.AccessChecker;
import landerix.FooterBuilder;
import image.display.ImageConfig;
import app.decoration.HeaderDecoration;
import app.binding.ViewBinder;
import app.launcher.ActivityLauncher;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class TodoSearchActivity extends BaseRecyclerActivity<TodoData> {

    /**
     * Filled from string resources by the view binding; they serve as the footer tab keys and as
     * the values filterTag is compared with.
     */
    @BindString(R.string.open) String open;
    @BindString(R.string.closed) String closed;
    @BindString(R.string.all) String all;

    /**
     * The current footer filter, set to open in onCreate and replaced by FilterCheckedListener.
     * filterItems calls equals on it, so it must be set before any filtering runs.
     */
    String filterTag;

    @BindView(R.id.add_todo_tv) TextView addTodo = null;
    @BindView(R.id.filter_footer) RelativeLayout landeRix = null;
    @BindView(R.id.footer_filter_group) RadioGroup filterRadioGroup = null;

    private RecyclerRowAdapter adapter = null;
    private HeaderDecoration headerDecoration = null;

    /**
     * The last list passed to onDataLoaded. onItemClick indexes into it, so it must match the
     * adapter's rows.
     */
    private List todos = null;
    private TodoStore todoStore;

    private DefaultBannerController searchFilter;
    /**
     * A LinkedHashMap keeps open, closed and all in insertion order, which is the order in which
     * they reach the footer builder.
     */
    private LinkedHashMap filterTabs;

    public TodoSearchActivity() {
        searchFilter = new DefaultBannerController(28);
        filterTabs = new LinkedHashMap<>(3);
    }

    @Override
    protected final int getLayoutResId() {
        return R.layout.todo_search;
    }

    @Override
    protected final void setupViews() {
        menuHelper = ActionBarFactory.create(16, getConference());
        menuHelper.setTitle(getString(R.string.todo_list));

        setBannerView(new BannerViewBinder(getAppInfo(), getBannerView(), analytics, getTileHelper()).resolveBanner("Default"));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Filtering starts on the open tab.
        filterTag = open;

        todoStore = new TodoStore(this.getApplicationContext());
        addTodo.setOnClickListener(new AddTodoClickListener(this));

        // Here setAdapter and getAdapter hold the LinearLayoutManager, which then becomes the
        // recycler view's layout manager.
        setAdapter(new LinearLayoutManager(this));

        getRecyclerView().setLayoutManager(getAdapter());
        // The header height comes from a dimension resource; the headers themselves are set in
        // onDataLoaded, once data exists.
        headerDecoration = new HeaderDecoration(getResources().getDimensionPixelSize(R.dimen.recycler_header_height));
        getRecyclerView().addItemDecoration(headerDecoration);

        filterTabs.put(open, open);
        filterTabs.put(closed, closed);
        filterTabs.put(all, all);

        FooterBuilder builder = new FooterBuilder(this);
        builder.setStyleLevel(getConfigInfo().getHomeScreenVersion());
        builder.setPrimaryColor(getConfigInfo().getNavFgColor());
        builder.setStrokeColor(getConfigInfo().getNavBgColor());

        // filterListener is set by a field initializer, so it already exists when onCreate runs.
        builder.setOnCheckedChangeListener(filterListener);
        builder.setOptions(filterTabs);

        // Adds the tab buttons to the footer's radio group.
        builder.build().populateGroup(landeRix, filterRadioGroup);

        // Colours the add button with the configured navigation colours.
        ThemeStyler themeStyler = new ThemeStyler(getConfigInfo().getNavigationForegroundColor(),
                getConfigInfo().getNavigationBackgroundColor());
        themeStyler.applyTo(addTodo);
    }

    @Override
    public final boolean isBookmarkEnabled() {
        return false;
    }

    @Override
    public final boolean isSearchEnabled() {
        return true;
    }

    /**
     * Listener for when rows in the RecyclerView are clicked. Launches a
     * TodoDetailActivity that shows detailed information for the row clicked.
     */
    @Override
    public final void onItemClick(AdapterView listView, View itemView, int position, long itemId) {
        TodoData data = (TodoData) todos.get(position);
        String rowId = data.getGuid();
        launchToDoDetail(rowId);
    }

    /**
     * Helper method to launch the TodoDetailActivity populated with information from
     * the given row id.
     */
    private void launchToDoDetail(String rowId) {
        Intent intent = new Intent(this, TodoDetailActivity.class);
        intent.putExtra("todo", rowId);
        startActivity(intent);
    }

    /**
     * Queries the todos and filters them by the constraint. The query matches:
     * <ul>
     *     <li>app event id</li>
     *     <li>originator (open and closed filters only)</li>
     *     <li>status (0 for open, 1 for closed)</li>
     * </ul>
     */
    @Override
    public final List filterItems(CharSequence constraint) {
        SessionState state = new SessionState();
        state.putLabel("appEventID", EventScribeApplication.getAccountDetails().getAppEventID());
        // The format call yields the text "importance desc, timeUnix".
        state.addItem(String.format("%s desc, %s", "importance", "timeUnix"));
        if (filterTag.equals(closed)) {
            state.putLabel("originatorAccountId", EventScribeApplication.getAccountDetails().getAccountID());
            state.putLabel("status", "1");
        } else if (filterTag.equals(open)) {
            state.putLabel("originatorAccountId", EventScribeApplication.getAccountDetails().getAccountID());
            state.putLabel("status", "0");
        }

        List filteredTodos = todoStore.query(state);
        // The text constraint is applied in memory, to the rows the store returned.
        return searchFilter.filter(filteredTodos, constraint);
    }

    @Override
    public final void onDataLoaded(List data) {
        // todos has to be instance var for access to it in onItemClick callback.
        todos = data;
        // The adapter is rebuilt on every load, with this activity as the row click listener.
        TodoTitleBinder titleBinder = new TodoTitleBinder();
        ViewBinder statusBinder = new TodoStatusIconBinder(analytics, imageOptions);
        AdapterBuilder builder = new AdapterBuilder();
        builder.setItems(data);
        builder.setTitleBinder(titleBinder);
        builder.setItemClickListener(this);
        builder.setBookmarkedBinder(statusBinder);
        builder.setLayoutRes(R.layout.todo_search_row);
        adapter = builder.build(this);
        getRecyclerView().setAdapter(adapter);

        AccessChecker accessChecker = new AccessChecker(7, todos, new DueTimeCallback(this));

        headerDecoration.setHeaders(accessChecker.buildSections());
    }

    /**
     * {@link RadioGroup.OnCheckedChangeListener} used to track changes in filter state.
     *
     * When a new filter state is selected, the current filter is cleared and the
     * list is filtered again with the new state.
     */
    RadioGroup.OnCheckedChangeListener filterListener = new FilterCheckedListener(this);

    protected static ImageConfig imageOptions = ActivityLauncher.createImageConfig(true, true);

    public static final int DEFAULT_VALUE = 0;

}
