/*
 * Search screen that lists the user's events together with the container events that group them.
 * filterItems loads the user's saved entries, fetches their event records with optional text
 * filters, gathers the container IDs those records name, then fetches the containers and returns
 * both lists as a Pair. onItemsLoaded turns the Pair into a horizontal collections list and the
 * main vertical list, hiding each section when it is empty. The three store fields are not
 * assigned here and must be set before filterItems runs.
 */
package com.velnevio.mydefaultpname.janus.apps;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.core.util.Pair;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.velnevio.eventsatfmi.R;
import com.velnevio.mydefaultpname.base.DagBaseRecyclerFragment;
import com.velnevio.mydefaultpname.janus.JanusJson;
import com.velnevio.mydefaultpname.janus.JanusMyAppsData;
import com.velnevio.mydefaultpname.janus.JanusMyAppsDao;
import com.velnevio.mydefaultpname.janus.JanusRepository;
import com.velnevio.mydefaultpname.recycler.AdapterBuilder;
import com.velnevio.mydefaultpname.recycler.RecyclerRowAdapter;

import app.session.SessionState;
import app.util.AppHelper;

import java.util.ArrayList;
import java.util.List;

public class JanusMyAppsSearchFragment extends DagBaseRecyclerFragment<Pair> {

    public static final int NONE = 0;

    @BindView(R.id.collections_recycler_list)
    RecyclerView collectionsRecyclerView;
    @BindView(R.id.collections_tv)
    TextView collections;
    @BindView(R.id.my_events_tv)
    TextView myEvents;
    @BindView(R.id.collections_holder)
    View collectionsHolder;
    @BindView(R.id.my_events_holder)
    View myEventsHolder;

    JanusMyAppsDao myAppsStore;

    JanusRepository settingsStore;

    JanusAppDataStore appDataStore;

    @Override
    protected final int getLayoutResId() {
        return R.layout.janus_my_list_search;
    }

    @Override
    public final boolean isSearchEnabled() {
        return true;
    }

    @Override
    public final boolean isBookmarkEnabled() {
        return false;
    }

    @Override
    public final Object filterItems(CharSequence query) {

        // One session object is reused for all three queries and is reset before each refill.
        SessionState session = new SessionState();

        List<JanusMyAppsData> myApps = myAppsStore.query(session);

        List<String> appIds = new ArrayList<>(myApps.size());

        for (JanusMyAppsData app : myApps) {
            appIds.add(app.getJanusEventId());
        }

        session.reset();
        // Limits the event query to the user's saved event IDs; if the user has none, the list is
        // empty.
        session.putList("appEventID", appIds);
        session.setPageToken("start desc");
        // The same query text is set as a tag on five columns, and only when it has text, so a
        // blank query returns all saved events.
        if (AppHelper.hasText(query)) {
            session.putTag("event", query.toString());
            session.putTag("client", query.toString());
            session.putTag("city", query.toString());
            session.putTag("state", query.toString());
            session.putTag("country", query.toString());
        }

        List<JanusAppData> apps = appDataStore.query(session);

        List<String> containerIds = new ArrayList<>();
        List<JanusAppData> cleanApps = new ArrayList<>();

        for (JanusAppData app : apps) {
            // For example, an event with ID 34 and containers "12,34,,7" adds 12 and 7, skipping
            // its own ID and the empty piece. IDs shared by several events are added once per
            // event.
            if (AppHelper.hasText(app.getContainers()) && !"0".equals(app.getContainers())) {
                String[] containers = app.getContainers().split(",");
                for (int c = 0; c < containers.length; ++c) {
                    if (AppHelper.hasText(containers[c]) && !containers[c].equals(app.getEventId())) {
                        containerIds.add(containers[c]);
                    }
                }
            }
            // Every fetched event is kept, so cleanApps has the same items in the same order as
            // apps.
            cleanApps.add(app);
        }

        session.reset();
        session.putList("appEventID", containerIds);
        List<JanusAppData> containerApps = appDataStore.query(session);

        // first holds the containers and second the user's events; onItemsLoaded and the click
        // listeners depend on this order.
        return new Pair<>(containerApps, cleanApps);
    }

    @Override
    public final void onItemsLoaded(Object objList) {
        // Unchecked cast of the Pair built by filterItems.
        final Pair<List<JanusAppData>, List<JanusAppData>> dupla = (Pair) objList;


        if (dupla.first.size() > 0) {
            collectionsHolder.setVisibility(View.VISIBLE);
            JanusAppIconTextBinder iconText = new JanusAppIconTextBinder();
            JanusAppAlbumBinder albumBinder = new JanusAppAlbumBinder(component, helper);
            AdapterBuilder containerBuilder = new AdapterBuilder();
            containerBuilder.setItems(dupla.first);
            containerBuilder.setTitleBinder(iconText);
            // The listener receives the whole Pair and index 0, which tells it to look items up in
            // the containers list.
            containerBuilder.setItemClickListener(new JanusAppItemClickListener(this, dupla, 0));
            containerBuilder.setThumbnailBinder(albumBinder);
            containerBuilder.setLayoutRes(R.layout.janus_upcoming_events_recycler_cell);
            RecyclerRowAdapter containerAdapter = containerBuilder.build(getActivity());

            collectionsRecyclerView.setAdapter(containerAdapter);
        } else {
            collectionsHolder.setVisibility(View.GONE);
        }

        if (dupla.second.size() > 0) {
            myEventsHolder.setVisibility(View.VISIBLE);
            myEvents.setVisibility(View.VISIBLE);
            JanusAppEventNameBinder titleBinder = new JanusAppEventNameBinder();
            JanusAppAlbumBinder binder = new JanusAppAlbumBinder(component, helper);
            JanusAppDatesBinder subheadBinder = new JanusAppDatesBinder();
            AdapterBuilder builder = new AdapterBuilder();
            builder.setItems(dupla.second);
            builder.setTitleBinder(titleBinder);
            // Index 1 points the listener at the events list.
            builder.setItemClickListener(new JanusAppItemClickListener(this, dupla, 1));
            builder.setThumbnailBinder(binder);
            builder.setSubheadBinder(subheadBinder);
            builder.setLayoutRes(R.layout.janus_app_recycler_row);

            // The events go into the base fragment's main recycler, while the containers use the
            // separate collections recycler.
            getRecyclerView().setAdapter(builder.build(getActivity()));
        } else {
            myEventsHolder.setVisibility(View.GONE);
            myEvents.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        setAdapter(new LinearLayoutManager(getActivity()));

        // Containers scroll horizontally in a single row.
        collectionsRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));

        JanusJson settings = settingsStore.loadJson();
        // The search bar's background comes from the stored app settings, so settingsStore must be
        // set before this runs.
        this.defaultSearchLayout.setBackgroundColor(settings.getBackgroundColor());
        setFilterTextColor(Color.BLACK);
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }
}
