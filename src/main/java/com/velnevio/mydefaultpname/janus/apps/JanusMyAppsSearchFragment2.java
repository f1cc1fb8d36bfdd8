/*
 * Shows a searchable recycler list of apps in one of two modes, upcoming events or general search,
 * chosen by the flag passed to newInstance. onCreate reads the flag. onActivityCreated creates the
 * data store, sets the layout manager and applies colors from the JSON loaded by janusProvider,
 * which must already be injected. Each filter pass calls filterItems to query the store.
 * onItemsLoaded keeps the result and builds a new adapter over it, and onItemClick uses that same
 * list by position to enqueue container work and open the info dialog.
 */
package com.velnevio.mydefaultpname.janus.apps;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.impl.WorkManagerImpl;

import com.velnevio.eventsatfmi.R;
import com.velnevio.mydefaultpname.base.DagBaseRecyclerFragment;
import com.velnevio.mydefaultpname.container.ContainerWorkService;
import com.velnevio.mydefaultpname.janus.JanusJson;
import com.velnevio.mydefaultpname.janus.JanusLoadActivity;
import com.velnevio.mydefaultpname.janus.JanusRepository;
import com.velnevio.mydefaultpname.recycler.AdapterBuilder;
import com.velnevio.mydefaultpname.recycler.RecyclerRowAdapter;

import image.display.ImageConfig;
import app.launcher.ActivityLauncher;
import app.session.SessionState;
import app.util.AppHelper;

import java.util.List;

public class JanusMyAppsSearchFragment2 extends DagBaseRecyclerFragment<List<JanusAppData>> {

    /**
     * Package-visible so AppsFragmentInjector can set it. It is read in applyEventStyle and in
     * upcoming-mode filterItems, so it must be set before onActivityCreated.
     */
    JanusRepository janusProvider;

    private JanusAppDataStore appRepository;
    private RecyclerRowAdapter recyclerAdapter = null;
    /**
     * Null until onItemsLoaded first runs. Afterwards it holds exactly the rows the current
     * adapter shows, so a click position maps to the same item.
     */
    private List apps = null;
    private JanusJson janusJson;

    /**
     * Written once in onCreate from the arguments, then read on each filter pass and in onResume.
     */
    private volatile boolean upcomingOnly;

    /**
     * Static, so every instance shares one image option set for its album thumbnails.
     */
    protected static ImageConfig imageOptions = ActivityLauncher.createImageConfig(true, true);

    public static JanusMyAppsSearchFragment2 newInstance(boolean isUpcomingEvents) {
        final JanusMyAppsSearchFragment2 fragment = new JanusMyAppsSearchFragment2();
        Bundle args = new Bundle();
        // The flag goes into the arguments so it is still there when the fragment is recreated
        // from saved state, where onCreate reads it again.
        args.putBoolean("upcomingOnly", isUpcomingEvents);
        fragment.setArguments(args);
        return fragment;
    }

    private void applyEventStyle() {

        // The JSON is reloaded on every call, so refreshApps picks up changed colors. Toolbar menu
        // item 2 is selected in upcoming mode and item 4 otherwise.
        janusJson = janusProvider.loadJson();
        int selectedToolbarMenu = upcomingOnly ? 2: 4;
        ((JanusLoadActivity) getActivity()).selectMenuItem(selectedToolbarMenu);

        defaultSearchLayout.setBackgroundColor(janusJson.getBackgroundColor());
        setFilterTextColor(Color.BLACK);
    }

    @Override
    protected final int getLayoutResId() {
        return R.layout.janus_recycler_search;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final boolean isBookmarkEnabled() {
        return false;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final boolean isSearchEnabled() {
        return true;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final Object filterItems(CharSequence filter) {
        SessionState filterSpec = new SessionState();
        List appList;
        // Upcoming mode hands the whole query to janusProvider.buildEventQuery. Search mode builds
        // its own spec below.
        if (upcomingOnly) {
            appList = appRepository.query(janusProvider.buildEventQuery(filter));
        } else {
            filterSpec.setPageToken("start desc");
            // the result is not used
            AppHelper.hasText(filter);
            // Only rows labelled isSandbox 0 and containerFlag 0 are requested, ordered by the
            // "start desc" token.
            filterSpec.putLabel("isSandbox", "0");
            filterSpec.putLabel("containerFlag", "0");
            // Current time in whole seconds as a string: 1700000000123 ms becomes "1700000000". It
            // is passed both as the sunrise override and as the sunset notice.
            String now = "" + System.currentTimeMillis()/1000;
            filterSpec.putOverride("sunrise", now);
            filterSpec.setSunsetNotice(now);
            // Filter text is tagged on six fields: for "oslo", each of event, client, city, state,
            // country and iconText gets "oslo". Without text, no tags are added.
            if (AppHelper.hasText(filter)) {
                String f = filter.toString();
                filterSpec.putTag("event", f);
                filterSpec.putTag("client", f);
                filterSpec.putTag("city", f);
                filterSpec.putTag("state", f);
                filterSpec.putTag("country", f);
                filterSpec.putTag("iconText", f);
            }
            appList = appRepository.query(filterSpec);
        }
        return appList;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Created here, before setAdapter and before any filter pass queries it.
        appRepository = new JanusAppDataStore(getActivity());

        setAdapter(new LinearLayoutManager(getActivity()));

        //Colors/styles etc
        applyEventStyle();
    }

    @Override
    public final void onCreate(Bundle savedState) {
        super.onCreate(savedState);

        Bundle args = getArguments();
        // A missing key falls back to false, which is search mode.
        upcomingOnly = args.getBoolean("upcomingOnly", false);
    }

    /**
     * {@inheritDoc}
     * <p/>
     * Enqueues the container work for the selected app.
     */
    @Override
    public final void onItemClick(AdapterView<?> parent, View v, int position,
                            long id) {
        // This is the same unique "containerWork" REPLACE request as in JanusAppItemClickListener,
        // but indexed into apps, so a newer tap replaces an earlier pending job.
        WorkManagerImpl wm = WorkManagerImpl.getInstance(getActivity());
        OneTimeWorkRequest.Builder builder =
                new OneTimeWorkRequest.Builder(ContainerWorkService.class);
        Data.Builder dataBuilder = new Data.Builder();
        dataBuilder.putString("containerEventIdExtra", ((JanusAppData)apps.get(position)).getEventId());
        Data data = dataBuilder.build();
        OneTimeWorkRequest request = builder.setInputData(data).build();
        wm.enqueueUniqueWork("containerWork", ExistingWorkPolicy.REPLACE, request);

        ((JanusLoadActivity)getActivity()).showEventInfoDialog();
    }

    @Override
    public final void onPause() {
        //Hide the keyboard
        Activity activity = getActivity();
        InputMethodManager inputManager =
                (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        View v = activity.getCurrentFocus();
        // If no view currently has focus, create a new one, just so we can grab a window token from it
        if (v == null) {
            v = new View(activity);
        }
        inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);

        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();

        // only show keyboard for apps search
        if (!upcomingOnly) {
            InputMethodManager imm = (InputMethodManager) getActivity()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            // In search mode the keyboard is forced up and focus moves to the filter box, so
            // typing starts filtering at once.
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 1);

            //Force focus on the text box
            filterText.requestFocus();
        }
    }

    public final void refreshApps() {
        // Styles are re-applied first, then the filter reruns with the last query, so the list
        // reflects the current store contents.
        applyEventStyle();

        startFilter(filterQuery);
    }

    @Override
    public final void onItemsLoaded(Object items) {
        // Each load builds a fresh adapter over the new list instead of updating the old one. Rows
        // show the event name as title, the album thumbnail and the dates as subhead, and clicks
        // come back to this fragment's onItemClick.
        apps = (List) items;

        JanusAppEventNameBinder binder1 = new JanusAppEventNameBinder();
        JanusAppAlbumBinder binder3 = new JanusAppAlbumBinder(component, imageOptions);
        JanusAppDatesBinder binder5 = new JanusAppDatesBinder();

        AdapterBuilder builder = new AdapterBuilder();
        builder.setItems(apps);
        builder.setTitleBinder(binder1);
        builder.setItemClickListener(this);
        builder.setThumbnailBinder(binder3);
        builder.setSubheadBinder(binder5);
        builder.setLayoutRes(R.layout.janus_app_recycler_row);
        recyclerAdapter = builder.build(getActivity());

        getRecyclerView().setAdapter(recyclerAdapter);
    }
}
