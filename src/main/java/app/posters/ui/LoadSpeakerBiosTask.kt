/*
 * Loads poster speaker bios off the main thread and fills the fragment's list. onPreExecute shows
 * the loading view and hides the list. doInBackground fetches posters unless the task is
 * cancelled. onPostExecute stores a new PosterListAdapter in the activity's static field, sets it
 * on the fragment, then swaps the views back.
 */
package app.posters.ui

import android.os.AsyncTask
import android.view.View

import com.velnevio.eventsatfmi.R
import com.velnevio.mydefaultpname.posters.speakers.PosterSpeakerBiosActivity
import com.velnevio.mydefaultpname.posters.speakers.PosterSpeakerBiosFragment

import slides.ui.PosterListAdapter

import app.util.AppHelper

class LoadSpeakerBiosTask(private val fragment: PosterSpeakerBiosFragment) : AsyncTask<Void, Void, List<*>?>() {

    public override fun doInBackground(vararg params: Void): List<*>? {
        return if (!isCancelled) PosterSpeakerBiosFragment.loadPosters(fragment) else null
    }

    public override fun onPostExecute(posters: List<*>?) {
        if (!isCancelled && posters != null) {
            // Because the adapter sits in the activity's static field, the last task to finish
            // decides the adapter that every reader of that field sees.
            PosterSpeakerBiosActivity.speakerAdapter = (
                PosterListAdapter(
                    fragment.context, PosterSpeakerBiosFragment.loadPosters(fragment), PosterSpeakerBiosActivity.posterStore,
                    PosterSpeakerBiosFragment.loaderManager(fragment),
                    AppHelper.isTrueValue(fragment.getConference()!!.config.showPosterImages),
                    fragment.getConference()
                )
            )
            fragment.listAdapter = PosterSpeakerBiosActivity.speakerAdapter
        }

        // Runs even when the load returned null, so the spinner is hidden and the list is shown
        // without a new adapter; the fragment must still have a view.
        fragment.view!!.findViewById<View>(R.id.loading)!!.visibility = View.GONE
        fragment.view!!.findViewById<View>(android.R.id.list)!!.visibility = View.VISIBLE
    }

    protected override fun onPreExecute() {
        fragment.view!!.findViewById<View>(R.id.loading)!!.visibility = View.VISIBLE
        fragment.view!!.findViewById<View>(android.R.id.list)!!.visibility = View.GONE
    }
}
