package app.dispatch

import android.app.job.JobParameters
import android.app.job.JobService
import android.content.Context
import android.graphics.SurfaceTexture
import android.graphics.Typeface
import android.util.Log
import android.view.Surface
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.LinearLayout

import androidx.constraintlayout.motion.widget.y_2
import androidx.core.content.res.p_2
import androidx.fragment.app.strictmode.Violation
import androidx.room.f0_2
import androidx.room.q_2
import androidx.window.layout.c0_2
import androidx.window.layout.s_2
import androidx.work.ExistingWorkPolicy
import androidx.work.impl.a0_2
import androidx.work.impl.d0_2
import androidx.work.impl.utils.futures.j_2
import androidx.work.impl.workers.ConstraintTrackingWorker
import androidx.work.w_2

import com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadprofile.LeadProfileActivity
import com.velnevio.mydefaultpname.container.ContainerWorkService
import com.velnevio.mydefaultpname.home.BrickWallActivity
import com.velnevio.mydefaultpname.janus.JanusLoadActivity
import com.velnevio.mydefaultpname.janus.settings.JanusSettingsFragment
import com.velnevio.mydefaultpname.sync.SyncDispatcher
import com.velnevio.mydefaultpname.tasks.TaskSearchActivity
import com.velnevio.mydefaultpname.tiles.HomeScreenTileView
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.android.exoplayer2.i0_2
import com.google.android.exoplayer2.ui.spherical.SphericalGLSurfaceView
import com.google.firebase.perf.metrics.AppStartTrace
import com.wdullaer.materialdatetimepicker.time.RadialPickerLayout

import app.model.EndPosition
import app.model.EventId
import foreground.ForegroundRunner
import future.FutureResult
import listeners.ListenerDispatcher
import playback.AccessChecker
import scanning.ScanResult
import timing.TraceTimer

import kotlin.jvm.internal.Ref

/**
 * Holds one deferred call. kind picks the call and fixes the runtime types that target and
 * argument must have. A mismatched pair is only caught as a ClassCastException when run()
 * executes, not when the object is built.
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
        // Kind 2 has no branch of its own, so it falls to else like any value above 25. Such a
        // kind needs a RadialPickerLayout target and an Array<Boolean> argument.
        when (kind) {
            0 -> y_2.a(target as y_2, argument as Array<View>)
            1 -> (target as p_2).onFontRetrieved(argument as Typeface)
            3 -> {
                val fragmentName = target as String
                val violation = argument as Violation
                // The error is logged before the throw so the fragment name appears with the stack
                // trace. Rethrowing the violation is what makes the policy fatal.
                Log.e("FragmentStrictMode", "Policy violation with PENALTY_DEATH in $fragmentName", violation)
                throw violation
            }
            4 -> {
                val tables = argument as Array<String>
                (target as q_2).e().i(*tables)
            }
            5 -> {
                val runnable = target as Runnable
                val executor = argument as f0_2
                // The finally block makes executor.a() run whether runnable.run() returns or
                // throws.
                try {
                    runnable.run()
                } finally {
                    executor.a()
                }
            }
            6 -> s_2.a(target as s_2, argument as c0_2)
            7 -> d0_2.a(target as d0_2, argument as FutureResult)
            8 -> ListenerDispatcher.dispatch(target as List<*>, argument as ListenerDispatcher)
            9 -> ForegroundRunner.start(target as ForegroundRunner, argument as j_2)
            10 -> ConstraintTrackingWorker.q(target as ConstraintTrackingWorker, argument as FutureResult)
            11 -> {
                val activity = target as LeadProfileActivity
                val text = argument as EditText
                (activity.getSystemService("input_method") as InputMethodManager).showSoftInput(text, 1)
            }
            12 -> {
                // The Ref holds the rating from before the tap. The floats must match exactly for
                // the rating to be cleared.
                val previousRating = target as Ref.FloatRef
                val activity = argument as LeadProfileActivity
                // Tapping the rating that is already set clears it.
                if (previousRating.element == activity.ratingBar.rating) {
                    activity.ratingBar.rating = 0.0f
                }
            }
            13 -> BrickWallActivity.onRefreshSignal(target as BrickWallActivity, argument as EndPosition)
            14 -> {
                val activity = target as JanusLoadActivity
                val event = argument as EventId
                activity.prepareContainerLaunch()
                val eventId = event.id
                val requestBuilder: androidx.work.d0_2 = androidx.work.v_2(ContainerWorkService::class.java)
                val inputData = androidx.work.h_2()
                // ContainerWorkService gets the event id under the "containerEventIdExtra" key, so
                // both sides must use the same key.
                inputData.e("containerEventIdExtra", eventId)
                val request: w_2 = requestBuilder.f(inputData.a()).a()
                // REPLACE under the unique name "containerWork" cancels any pending work of that
                // name, so only the newest event's request stays queued.
                a0_2.g(activity).a("containerWork", ExistingWorkPolicy.REPLACE, request)
            }
            15 -> JanusSettingsFragment.cleanRemovedEvents(target as JanusSettingsFragment)
            16 -> SyncDispatcher.showToast(target as SyncDispatcher, argument as String)
            17 -> TaskSearchActivity.checkScannedCode(target as TaskSearchActivity, argument as ScanResult)
            18 -> HomeScreenTileView.addMessageRows(target as HomeScreenTileView, argument as LinearLayout)
            19 -> {
                val service: JobService = target as JobInfoSchedulerService
                val jobParameters = argument as JobParameters
                // Passing false tells JobScheduler not to reschedule this job.
                service.jobFinished(jobParameters, false)
            }
            20 -> AccessChecker.onDecoderFormat(target as AccessChecker, argument as i0_2)
            21 -> SphericalGLSurfaceView.b(target as SphericalGLSurfaceView, argument as SurfaceTexture)
            22 -> AccessChecker.onInputFormat(target as AccessChecker, argument as i0_2)
            23 -> AccessChecker.onRenderedSurface(target as AccessChecker, argument as Surface)
            24 -> com.google.firebase.perf.config.w_2.a(target as com.google.firebase.perf.config.w_2, argument as Context)
            25 -> AppStartTrace.g(target as AppStartTrace, argument as TraceTimer)
            else -> RadialPickerLayout.d(target as RadialPickerLayout, argument as Array<Boolean>)
        }
    }
}
