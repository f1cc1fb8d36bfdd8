package app.callbacks

import android.content.ClipData
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.inputmethod.InputContentInfo

import androidx.core.view.l1_2
import androidx.lifecycle.b0_2

import com.velnevio.mydefaultpname.architecture.ui.feature.lms.home.LmsHomeActivity
import com.velnevio.mydefaultpname.badges.QRBadgeResponse
import com.velnevio.mydefaultpname.booths.BoothDisplayActivity
import com.velnevio.mydefaultpname.container.Container
import com.velnevio.mydefaultpname.janus.JanusLoadActivity
import com.velnevio.mydefaultpname.menu.MenuCallback
import com.velnevio.mydefaultpname.qrcodes.SimpleScannerActivity
import com.velnevio.mydefaultpname.qrcodes.TaskScannerActivity
import com.google.android.exoplayer2.util.y_2
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.sessions.i_2
import com.google.firebase.sessions.p_2
import com.google.firebase.sessions.q_2

import java.util.concurrent.CountDownLatch

import k7.l_2
import k7.n_2

import l7.s_2

import lms.TileScreenState

import n8.k_2

import s7.r_2

/**
 * Shared callback that dispatches on [kind] to the behaviour bound to [target].
 */
class ContactCallback(@JvmField val target: Any?, @JvmField val kind: Int) : id.a_2,
    b0_2, MenuCallback, OnSuccessListener<Any?>, m7.a_2, s7.d_2, com.google.android.exoplayer2.decoder.g_2, gb.a_2,
    Continuation<Any?, Any?>, SuccessContinuation<Any?, Any?>, d7.d_2
{

    // Each override casts target (and often the argument) without checking, so a kind paired with
    // the wrong target type throws ClassCastException. This one encodes the session event to a
    // string through q_2, logs it, and returns that string's UTF-8 bytes.
    override fun apply(value: Any?): Any {
        val logger = target as i_2
        val event = value as p_2
        val str = q_2.b().b(event)
        Log.d("EventGDTLogger", "Session Event: $str")
        return str.toByteArray(Charsets.UTF_8)
    }

    override fun b(timeUs: Long): Long {
        val metadata = target as r_2
        // Converts microseconds to a sample index, clamped to the last sample
        return y_2.f(timeUs * metadata.e / 1000000L, 0L, metadata.j - 1L)
    }

    fun onCommitContent(inputContent: InputContentInfoWrapper, flags: Int, opts: Bundle?): Boolean {
        val view = target as View
        var extras = opts
        // Flag 1 asks for read permission on the content URI
        if (Build.VERSION.SDK_INT >= 25 && (flags and 1) != 0) {
            try {
                inputContent.requestPermission()
            } catch (e: Exception) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e)
                // If permission cannot be granted, the content is reported as not accepted rather
                // than inserted without access.
                return false
            }
            val info = inputContent.unwrap() as InputContentInfo
            // The Bundle is copied so the caller's opts are never changed by the added extra.
            extras = if (extras == null) {
                Bundle()
            } else {
                Bundle(extras)
            }
            extras.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", info)
        }
        val data = ClipData(inputContent.getDescription(), ClipData.Item(inputContent.getContentUri()))
        val builder = androidx.core.view.g_2(data, 2)
        builder.m(inputContent.getLinkUri())
        builder.k(extras)
        // Success is reported only when l1_2.T returns null.
        return l1_2.T(view, builder.d()) == null
    }

    override fun run() {
        val container = target as Container
        je.f_2.c().h(container)
    }

    // The incoming result is ignored, and the task always completes at once with the target.
    override fun then(result: Any?): Task<Any?> {
        val config = target as com.google.firebase.remoteconfig.internal.g_2
        return Tasks.forResult<Any?>(config)
    }

    // Kind 16 returns true on success, even when the report file cannot be deleted, and false on
    // failure. Every other kind ignores the task's outcome and releases the latch, so a waiting
    // thread proceeds either way.
    override fun then(task: Task<Any?>): Any? {
        when (kind) {
            16 -> {
                if (task.isSuccessful) {
                    val result = task.result as com.google.firebase.crashlytics.internal.common.b0_2
                    na.e.k().i("Crashlytics report successfully enqueued to DataTransport: " + result.d(), null as Throwable?)
                    val file = result.c()
                    if (file.delete()) {
                        na.e.k().i("Deleted report file: " + file.path, null as Throwable?)
                    } else {
                        na.e.k().n("Crashlytics could not delete report file: " + file.path, null as Throwable?)
                    }
                    return true
                } else {
                    na.e.k().n("Crashlytics report could not be enqueued to DataTransport", task.exception)
                    return false
                }
            }
        }
        val latch = target as CountDownLatch
        latch.countDown()
        return null
    }

    override fun a(buffer: com.google.android.exoplayer2.decoder.h_2) {
        n8.d_2.k(target as n8.d_2, buffer as k_2)
    }

    // Kinds other than 3 and 6 all go to TaskScannerActivity.
    override fun c(value: Any?) {
        when (kind) {
            3 -> LmsHomeActivity.handleTileScreenState(target as LmsHomeActivity, value as TileScreenState)
            6 -> SimpleScannerActivity.showBadgeResponse(target as SimpleScannerActivity, value as QRBadgeResponse)
            else -> TaskScannerActivity.handleResponse(target as TaskScannerActivity, value as QRBadgeResponse)
        }
    }

    override fun d(provider: gb.c_2?) {
        na.b_2.e(target as na.b_2, provider)
    }

    // Kinds 9 and 11 return the s_2 call's result. Kind 10 and every other kind run their call for
    // its effect and return null.
    override fun execute(): Any? {
        return when (kind) {
            9 -> (target as s_2).r()
            10 -> {
                l_2.i(target as l_2)
                null
            }
            11 -> (target as s_2).H()
            else -> {
                n_2.a(target as n_2)
                null
            }
        }
    }

    override fun onMenuAction() {
        BoothDisplayActivity.handleMenuAction(target as BoothDisplayActivity)
    }

    override fun onSuccess(result: Any?) {
        JanusLoadActivity.startUpdateFlow(target as JanusLoadActivity, result as aa.a_2)
    }
}
