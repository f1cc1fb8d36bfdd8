/*
 * Ignores its input and worker. Type 0 maps every item to
 * LeadSyncWorker.createSuccessObservable(true), and any other type maps it to
 * createSuccessObservable(false), with no request or local write.
 */
package com.velnevio.mydefaultpname.architecture.data.workmanager.velrivik

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

@Suppress("UNCHECKED_CAST")
class LeadScannedSyncMapper(private val worker: LeadScannedSyncWorker, private val type: Int) :
    Function<Any, Observable<Boolean>> {
    override fun apply(data: Any): Observable<Boolean> = when (type) {
        0 -> LeadSyncWorker.createSuccessObservable(true)
        else -> LeadSyncWorker.createSuccessObservable(false)
    }
}
