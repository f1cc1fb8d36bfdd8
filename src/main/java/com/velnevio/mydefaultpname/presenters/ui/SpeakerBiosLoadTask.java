/*
 * Loads the presentations of a speaker bio fragment's presenter off the UI thread and shows them
 * in the fragment's list. onPreExecute shows the loading view and hides the list. doInBackground
 * queries the presentation store shared through PresentationSpeakerBiosActivity, ordered by start
 * time and title. onPostExecute sets the adapter and swaps the two views back. A cancelled task or
 * a database error yields null, which skips the adapter but still hides the loading view.
 */
package com.velnevio.mydefaultpname.presenters.ui;

import android.os.AsyncTask;
import android.view.View;

import com.velnevio.eventsatfmi.R;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.config.ConfigInfo;
import com.velnevio.mydefaultpname.presentations.PresentationList;
import com.velnevio.mydefaultpname.presentations.PresentationNumberFormat;
import com.velnevio.mydefaultpname.sessions.NumberTitleFormatter;

import app.launcher.ActivityLauncher;

import image.display.ImageCacheRegistry;

import java.sql.SQLException;
import java.util.HashMap;

import slides.ui.PresentationListAdapter;

final class SpeakerBiosLoadTask extends AsyncTask
{

    @Override
    protected final void onPostExecute(Object obj)
    {
        PresentationList presentationlist = (PresentationList)obj;
        // A null result, from cancellation or an SQLException in doInBackground, leaves the list
        // without a new adapter.
        if (!isCancelled() && presentationlist != null)
        {
            ConfigInfo info = EventScribeApplication.getConfigInfo();
            fragment.setListAdapter(new PresentationListAdapter(fragment.getActivity(), R.layout.speakers_presentation_list, presentationlist, PresentationSpeakerBiosActivity.presentationData, ImageCacheRegistry.getOrCreate(0), true, true, true, true, new PresentationNumberFormat(info.getPresNumberFormat(), info.hasPresentationNumbers()), ((PresentationSpeakerBiosActivity)fragment.getActivity()).getConference(), ActivityLauncher.createImageConfig(true, true), new NumberTitleFormatter(info.getSessionNumberFormat())));
        }
        // Runs whatever the result, so the loading view never stays up; fragment.getView() must
        // still exist when the task finishes.
        fragment.getView().findViewById(R.id.loading).setVisibility(View.GONE);
        fragment.getView().findViewById(android.R.id.list).setVisibility(View.VISIBLE);
    }

    @Override
    protected final void onPreExecute()
    {
        fragment.getView().findViewById(R.id.loading).setVisibility(View.VISIBLE);
        fragment.getView().findViewById(android.R.id.list).setVisibility(View.GONE);
    }

    @Override
    protected final Object doInBackground(Object aobj[])
    {
        if (!isCancelled())
        {
            try
            {
                // The query text is null, so the call returns every presentation of the presenter
                // in this order.
                return PresentationSpeakerBiosActivity.presentationData.getForPresenter(fragment.presenter.getId(), null, new HashMap<>(), "presentationTimeStartUNIX, PresentationTitleSorting COLLATE NOCASE", false);
            }
            catch (SQLException sqlexception)
            {
                // The error is only logged, and the null returned below makes onPostExecute skip
                // the adapter.
                sqlexception.printStackTrace();
            }
        }
        return null;
    }

    SpeakerBiosLoadTask(com.velnevio.mydefaultpname.presenters.ui.PresentationSpeakerBiosActivity.SpeakerBioFragment speakerbiofragment)
    {
        super();
        fragment = speakerbiofragment;
    }

    final com.velnevio.mydefaultpname.presenters.ui.PresentationSpeakerBiosActivity.SpeakerBioFragment fragment;
}
