/*
 * Loads presentations off the UI thread and hands them to the glance view. onPreExecute shows the
 * loading indicator and hides the glance, the date list and the spacer. doInBackground turns each
 * PresentationData into a SessionDraft, then a GlanceEvent, converting UNIX seconds to local
 * millis and adding each start date, formatted, to activity.dateSet. onPostExecute does nothing if
 * the task is cancelled. Otherwise it stores the events, splits the room filter and calls
 * setSessions, using hasRoomFilter as keepOrder. It calls populateGlance whether or not any events
 * were loaded.
 */
package com.velnevio.mydefaultpname.glance;

import android.os.AsyncTask;
import android.view.View;

import app.util.AppHelper;
import com.velnevio.mydefaultpname.presentations.PresentationData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

final class LoadSessionsTask extends AsyncTask<Void, Void, List>{
    final GlanceActivity activity;

    LoadSessionsTask(GlanceActivity myGlanceActivity) {
        activity = myGlanceActivity;
    }
    @Override
    protected final void onPreExecute() {
        GlanceActivity activity = this.activity;

        activity.loading.setVisibility(View.VISIBLE);
        activity.glanceView.setVisibility(View.GONE);
        activity.dateRecycler.setVisibility(View.GONE);
        activity.spacer.setVisibility(View.GONE);
    }

    @Override
    protected final List doInBackground(Void[] params) {
        // Runs on the background thread.
        List data = GlanceActivity.buildPresentations(activity);
        List list = new ArrayList(data.size());
        Calendar calendar = Calendar.getInstance();
        for (int i = 0, size = data.size(); i < size; i++) {
            PresentationData tmp = (PresentationData)data.get(i);
            SessionDraft session = new SessionDraft();
            session.setId(tmp.getId());
            session.setTrackBackground(tmp.getTrackBG());
            session.setTrackForeground(tmp.getTrackFG());
            // The number prefixes the title, as in "3. Title".
            session.setTitle(tmp.getNumber() + ". " + tmp.getTitle());
            session.setRoom(tmp.getRoom());
            // Long.parseLong throws on a non-numeric value, which ends doInBackground with that
            // exception.
            session.setStartTime(activity.utoRange.secondsToLocalMillis(Long.parseLong(tmp.getStartUNIX())));
            session.setEndTime(activity.utoRange.secondsToLocalMillis(Long.parseLong(tmp.getEndUNIX())));
            session.setBookmarked(AppHelper.isTrueValue(tmp.getBookmarked()));
            list.add(new GlanceEvent(session));
            // The same converted start time is formatted into the activity's date key.
            calendar.setTimeInMillis(activity.utoRange.secondsToLocalMillis(Long.parseLong(tmp.getStartUNIX())));
            activity.dateSet.add(activity.dateFormat.format(calendar.getTime()));
        }
        return list;
    }

    @Override
    protected final void onPostExecute(List result) {
        List presentations = result;
        if (!isCancelled()) {
            GlanceActivity activity = this.activity;
            activity.dates = presentations;
            // With no events setSessions is skipped, but populateGlance still runs.
            if (activity.dates.size() > 0) {
                String roomFilter = GlanceActivity.getRoomFilter(activity, activity.intentBundle, activity.getConfigInfo().getGlanceRooms());
                List rooms = Collections.emptyList();
                if (AppHelper.hasText(roomFilter)) {
                    // Filter entries are separated by "@@@"; with hasRoomFilter passed as
                    // keepOrder, filtered rooms keep this order.
                    rooms = Arrays.asList(roomFilter.split("@@@"));
                }
                activity.glanceView.setSessions(activity.dates, rooms, activity.hasRoomFilter);
            }
            GlanceActivity.populateGlance(activity);
        }
    }
}
