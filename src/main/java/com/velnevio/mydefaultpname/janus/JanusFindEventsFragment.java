package com.velnevio.mydefaultpname.janus;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.impl.WorkManagerImpl;

import butterknife.BindView;

import com.velnevio.eventsatfmi.R;
import com.velnevio.mydefaultpname.base.EventFragment;
import com.velnevio.mydefaultpname.container.ContainerWorkService;
import com.velnevio.mydefaultpname.janus.apps.JanusAppAlbumBinder;
import com.velnevio.mydefaultpname.janus.apps.JanusAppData;
import com.velnevio.mydefaultpname.janus.apps.JanusAppDataStore;
import com.velnevio.mydefaultpname.janus.apps.JanusAppDatesBinder;
import com.velnevio.mydefaultpname.janus.apps.JanusAppEventNameBinder;
import com.velnevio.mydefaultpname.recycler.AdapterBuilder;

import java.util.List;

/**
 * The picker's start page: the app image over a search box, and below them the upcoming events
 * of the downloaded list. Tapping the search box opens the apps search; tapping an event loads
 * it.
 */
public class JanusFindEventsFragment extends EventFragment implements AdapterView.OnItemClickListener {

    @BindView(R.id.ESImageAndSearchHolder)
    View imageAndSearchHolder;
    @BindView(R.id.find_events_search)
    View searchBox;
    @BindView(R.id.find_events_list)
    RecyclerView eventsList;

    JanusRepository repository;

    private JanusAppDataStore appDataStore;
    private List events = null;

    @Override
    protected final int getLayoutResId() {
        return R.layout.janus_find_events;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        searchBox.setOnClickListener(new JanusFindEventsClickListener(this));
        // Once laid out, the image is hidden when the holder is too short for it and the search.
        view.post(new JanusActionRunnable(0, this, view));
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        appDataStore = new JanusAppDataStore(getActivity());
        eventsList.setLayoutManager(new LinearLayoutManager(getActivity()));

        refreshEvents();
    }

    /**
     * Applies the stored colours again and reloads the upcoming events, so a finished download
     * shows at once.
     */
    public final void refreshEvents() {
        JanusJson janusJson = repository.loadJson();
        // The find-events page is the first item of the secondary menu.
        ((JanusLoadActivity) getActivity()).selectMenuItem(0);
        rootView.setBackgroundColor(janusJson.getBackgroundColor());
        imageAndSearchHolder.setBackgroundColor(janusJson.getBackgroundColor());

        events = appDataStore.query(repository.buildEventQuery(null));

        AdapterBuilder builder = new AdapterBuilder();
        builder.setItems(events);
        builder.setTitleBinder(new JanusAppEventNameBinder());
        builder.setItemClickListener(this);
        builder.setThumbnailBinder(new JanusAppAlbumBinder(component, helper));
        builder.setSubheadBinder(new JanusAppDatesBinder());
        builder.setLayoutRes(R.layout.janus_app_recycler_row);
        eventsList.setAdapter(builder.build(getActivity()));
    }

    /**
     * Loads the tapped event's container in the background under the unique "containerWork" name
     * and shows the loading dialog until it opens.
     */
    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        JanusAppData app = (JanusAppData) events.get(position);
        Data data = new Data.Builder()
                .putString("containerEventIdExtra", app.getEventId())
                .build();
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(ContainerWorkService.class)
                .setInputData(data)
                .build();
        WorkManagerImpl.getInstance(getActivity())
                .enqueueUniqueWork("containerWork", ExistingWorkPolicy.REPLACE, request);

        ((JanusLoadActivity) getActivity()).showEventInfoDialog();
    }
}
