/*
 * Turns a tap on a list row into background work: the row's event id is sent to
 * ContainerWorkService as unique work. The id is taken from one of two lists, chosen by the mode
 * given at construction.
 */
package com.velnevio.mydefaultpname.janus.apps;

import android.view.View;
import android.widget.AdapterView;

import androidx.core.util.Pair;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.impl.WorkManagerImpl;

import com.velnevio.mydefaultpname.container.ContainerWorkService;
import com.velnevio.mydefaultpname.janus.JanusLoadActivity;

import java.util.List;

public final class JanusAppItemClickListener implements AdapterView.OnItemClickListener {

    /**
     * Mode value that selects the first list. Any other mode uses the second list and also opens
     * the event info dialog.
     */
    private static int BASE_SEARCH_FRAGMENT = 0;

    public final int mode;

    public final JanusMyAppsSearchFragment fragment;
    /**
     * first and second hold the rows for the two modes. The click position must index the list
     * that backs the tapped adapter, or get throws or returns the wrong row.
     */
    public final Pair<List<JanusAppData>, List<JanusAppData>> lists;

    public JanusAppItemClickListener(JanusMyAppsSearchFragment f, Pair<List<JanusAppData>, List<JanusAppData>> l, int m) {
        mode = m;
        fragment = f;
        lists = l;
    }

    @Override
    public final void onItemClick(final AdapterView<?> parent, final View v, final int position, final long id) {
        if  (mode == BASE_SEARCH_FRAGMENT) {

            // Enqueuing under the name "containerWork" with REPLACE cancels any pending or running
            // work of that name, so only the latest tap's event is processed.
            OneTimeWorkRequest.Builder builder = new OneTimeWorkRequest.Builder(ContainerWorkService.class);
            Data.Builder dataBuilder = new Data.Builder();
            dataBuilder.putString("containerEventIdExtra", ((JanusAppData) lists.first.get(position)).getEventId());
            OneTimeWorkRequest request = builder.setInputData(dataBuilder.build()).build();
            WorkManagerImpl.getInstance(fragment.getActivity())
                    .enqueueUniqueWork("containerWork", ExistingWorkPolicy.REPLACE, request);

        } else {

            // This is the same request built from lists.second. Afterwards the host activity must
            // be a JanusLoadActivity, or the cast for the dialog throws.
            OneTimeWorkRequest.Builder builder = new OneTimeWorkRequest.Builder(ContainerWorkService.class);
            Data.Builder dataBuilder = new Data.Builder();
            dataBuilder.putString("containerEventIdExtra", ((JanusAppData) lists.second.get(position)).getEventId());
            OneTimeWorkRequest request = builder.setInputData(dataBuilder.build()).build();
            WorkManagerImpl.getInstance(fragment.getActivity())
                    .enqueueUniqueWork("containerWork", ExistingWorkPolicy.REPLACE, request);
            ((JanusLoadActivity) fragment.getActivity()).showEventInfoDialog();
        }
    }
}
