/*
 * Packs one deferred call into a Runnable. run() uses kind to pick a branch, casts target and
 * argument to the types that branch needs and makes the call. An instance can be built now and
 * handed to anything that runs a Runnable later.
 */
package app.dispatch

import android.app.job.JobParameters
import android.app.job.JobService
import android.graphics.Typeface
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.LinearLayout

import androidx.core.content.res.ResourcesCompat
import androidx.room.RoomDatabase
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.impl.WorkManagerImpl

import com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadprofile.LeadProfileActivity
import com.velnevio.mydefaultpname.container.ContainerWorkService
import com.velnevio.mydefaultpname.janus.JanusLoadActivity
import com.velnevio.mydefaultpname.janus.settings.JanusSettingsFragment
import com.velnevio.mydefaultpname.tiles.HomeScreenTileView
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService

import app.model.EventId

/**
 * Holds one deferred call. kind picks the call and fixes the runtime types that target and
 * argument must have. A mismatched pair is only caught as a ClassCastException when run()
 * executes, not when the object is built. A kind without a branch does nothing.
 */
class ActionRunnable
(
    val kind: Int,
    val target: Any,
    val argument: Any,
) : Runnable
{
    override fun run()
    {
        when (kind) {
            // Kind 1 delivers a loaded typeface to a font callback.
            1 -> (target as ResourcesCompat.FontCallback).onFontRetrieved(argument as Typeface)
            4 -> {
                // Kind 4 spreads the array of table names into the vararg call, so observers of
                // those tables are told the tables changed.
                val tables = argument as Array<String>
                (target as RoomDatabase).invalidationTracker.notifyObserversByTableNames(*tables)
            }
            11 -> {
                val activity = target as LeadProfileActivity
                // Kind 11 opens the soft keyboard for the field. The service name is the input
                // method service, and flag 1 is InputMethodManager.SHOW_IMPLICIT.
                val text = argument as EditText
                (activity.getSystemService("input_method") as InputMethodManager).showSoftInput(text, 1)
            }
            14 -> {
                val activity = target as JanusLoadActivity
                val event = argument as EventId
                // The dialog is shown before the container work is queued.
                activity.showContentDialog()
                val eventId = event.eventId
                val requestBuilder = OneTimeWorkRequest.Builder(ContainerWorkService::class.java)
                val inputData = Data.Builder()
                // The event id reaches ContainerWorkService as input data under this key.
                inputData.putString("containerEventIdExtra", eventId)
                val request: OneTimeWorkRequest = requestBuilder.setInputData(inputData.build()).build()
                // Enqueuing with the unique name and REPLACE cancels any pending containerWork
                // request and puts this one in its place.
                WorkManagerImpl.getInstance(activity).enqueueUniqueWork("containerWork", ExistingWorkPolicy.REPLACE, request)
            }
            15 -> JanusSettingsFragment.cleanRemovedEvents(target as JanusSettingsFragment)
            18 -> HomeScreenTileView.addMessageRows(target as HomeScreenTileView, argument as LinearLayout)
            19 -> {
                val service: JobService = target as JobInfoSchedulerService
                val jobParameters = argument as JobParameters
                // Kind 19 reports the job as finished and passes false, so the job is not
                // rescheduled.
                service.jobFinished(jobParameters, false)
            }
        }
    }
}
