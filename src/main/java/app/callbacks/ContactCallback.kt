package app.callbacks

import androidx.lifecycle.Observer

import com.velnevio.mydefaultpname.badges.QRBadgeResponse
import com.velnevio.mydefaultpname.container.ContainerNavigator
import com.velnevio.mydefaultpname.janus.JanusLoadActivity
import com.velnevio.mydefaultpname.qrcodes.SimpleScannerActivity
import com.velnevio.mydefaultpname.qrcodes.TaskScannerActivity
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.play.core.appupdate.AppUpdateInfo

import io.reactivex.rxjava3.functions.Action

import org.greenrobot.eventbus.EventBus

/**
 * Shared callback that dispatches on [kind] to the behaviour bound to [target]. Kind 2 only holds
 * its target (the slide show the pager belongs to), and so does kind 8 (the contact AddContactTask
 * saves).
 */
class ContactCallback(@JvmField val target: Any?, @JvmField val kind: Int) : Action,
    Observer<Any?>, OnSuccessListener<Any?>
{

    // Each override casts target (and often the argument) without checking, so a kind paired with
    // the wrong target type throws ClassCastException. Kind 1 posts the container navigator once
    // its timer completes.
    override fun run() {
        val container = target as ContainerNavigator
        EventBus.getDefault().post(container)
    }

    // Kind 6 goes to SimpleScannerActivity; every other kind goes to TaskScannerActivity.
    override fun onChanged(value: Any?) {
        when (kind) {
            6 -> SimpleScannerActivity.showBadgeResponse(target as SimpleScannerActivity, value as QRBadgeResponse)
            else -> TaskScannerActivity.handleResponse(target as TaskScannerActivity, value as QRBadgeResponse)
        }
    }

    override fun onSuccess(result: Any?) {
        JanusLoadActivity.startUpdateFlow(target as JanusLoadActivity, result as AppUpdateInfo)
    }
}
