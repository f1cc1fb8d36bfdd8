/*
 * Turns a LeadEntity into an Observable<Boolean> that uploads its question answers. Type 0 sends
 * answersJson with the worker's event, exhibitor and staff ids and the ANDROID_ID through
 * worker.remoteDS.sendQuestionsData on the io scheduler, retried once, then through
 * LeadSyncStep(2). It ends in LeadSyncChain with the same arguments as the notes mapper but 1
 * instead of 0 last. Other types return the false observable with LeadSyncStep(3).
 */
package com.velnevio.mydefaultpname.architecture.data.workmanager.velrivik

import android.provider.Settings
import app.velrivik.rx.LeadSyncChain
import app.velrivik.rx.LeadSyncStep
import com.velnevio.mydefaultpname.EventScribeApplication
import com.velnevio.mydefaultpname.architecture.data.entity.local.velrivik.LeadEntity
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableTransformer
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.functions.Function

@Suppress("UNCHECKED_CAST")
class LeadQuestionsSyncMapper(private val worker: LeadQuestionsSyncWorker, private val type: Int) :
    Function<Any, Observable<Boolean>> {
    override fun apply(data: Any): Observable<Boolean> = when (type) {
        0 -> {
            val lead = data as LeadEntity
            // answersJson is asserted with !!, as are id and accountID, so any missing value
            // throws NullPointerException before the request is built.
            val answersJson = lead.answersJson
            val deviceGuid = Settings.Secure.getString(
                EventScribeApplication.getInstance()
                    .contentResolver, Settings.Secure.ANDROID_ID
            )
            worker.remoteDS.sendQuestionsData(
                lead.id!!,
                worker.eventIdValue,
                answersJson!!,
                worker.exhibitorId,
                worker.staffId,
                deviceGuid
            )
                .toObservable()
                .subscribeOn(Schedulers.io())
                .retry(1)
                .doOnNext(LeadSyncStep(2))
                .compose(LeadSyncChain(worker, lead.accountID!!, answersJson, 1) as ObservableTransformer<Any, Boolean>)
        }
        else -> LeadSyncWorker.createSuccessObservable(false).doOnNext(
            LeadSyncStep(3)
        )
    }
}
