/*
 * Builds, per lead, the Observable<Boolean> that uploads its notes. With type 0 it sends the
 * LeadEntity's notes, the worker's event, exhibitor and staff ids and the ANDROID_ID through
 * worker.remoteDS.updateNotes on the io scheduler. The result then passes through
 * LeadActionHandler(18) and LeadSyncChain. Any other type skips the request and returns
 * LeadSyncWorker.createSuccessObservable(false).
 */
package com.velnevio.mydefaultpname.architecture.data.workmanager.velrivik

import android.provider.Settings
import app.velrivik.LeadActionHandler
import app.velrivik.rx.LeadSyncChain
import com.velnevio.mydefaultpname.EventScribeApplication
import com.velnevio.mydefaultpname.architecture.data.entity.local.velrivik.LeadEntity
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableTransformer
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.functions.Function

@Suppress("UNCHECKED_CAST")
class LeadNotesSyncMapper(private val worker: LeadNotesSyncWorker, private val type: Int) :
    Function<Any, Observable<Boolean>> {
    override fun apply(data: Any): Observable<Boolean> = when (type) {
        0 -> {
            // Type 0 requires a LeadEntity whose id and accountID are non-null. Any other input
            // throws ClassCastException, and a null id or accountID throws NullPointerException.
            val lead = data as LeadEntity
            // Null notes are sent as an empty string, and the same value goes on to LeadSyncChain.
            val notes = lead.notes ?: ""
            val deviceGuid = Settings.Secure.getString(
                EventScribeApplication.getInstance()
                    .contentResolver, Settings.Secure.ANDROID_ID
            )
            // retry(1) resubscribes once after an error, so the update is tried at most twice
            // before the error reaches the subscriber.
            worker.remoteDS.updateNotes(
                lead.id!!,
                worker.eventIdValue,
                notes,
                worker.exhibitorId,
                worker.staffId,
                deviceGuid
            )
                .toObservable()
                .subscribeOn(Schedulers.io())
                .retry(1)
                .doOnNext(LeadActionHandler(18))
                .compose(LeadSyncChain(worker, lead.accountID!!, notes, 0) as ObservableTransformer<Any, Boolean>)
        }
        else -> LeadSyncWorker.createSuccessObservable(false).doOnNext(LeadActionHandler(21))
    }
}
