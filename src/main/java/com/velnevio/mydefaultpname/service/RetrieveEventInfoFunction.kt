/*
 * One RxJava Function class whose type code picks a step of the RetrieveEventInfoRxWorkService
 * download chain and forwards it to that service's static helpers. The incoming value is cast to
 * the type that step expects, so a mismatched value throws ClassCastException.
 */
package com.velnevio.mydefaultpname.service

import com.velnevio.mydefaultpname.config.ConfigInfo
import com.velnevio.mydefaultpname.network.BaseNetworkTask
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.schedulers.Schedulers

class RetrieveEventInfoFunction(
    val retrieveEventInfoRxWorkService: RetrieveEventInfoRxWorkService,
    val type: Int
) : Function<Any, Any> {
    override fun apply(worker: Any): Any {
        // Example: type 1 with worker true calls onConfigDownloaded(service, true). Any type
        // outside 0 to 6 falls through to downloadInfoOnTrampoline.
        return when (type) {
            0 -> RetrieveEventInfoRxWorkService.downloadAllData(retrieveEventInfoRxWorkService, worker as ConfigInfo)
            1 -> RetrieveEventInfoRxWorkService.onConfigDownloaded(retrieveEventInfoRxWorkService, worker as Boolean)
            2 -> {
                val downloader = worker as BaseNetworkTask
                val thread = Schedulers.newThread()
                // Run the download on its own thread, retrying it and ignoring its errors
                val download = Completable.fromAction(DownloadAction(downloader))
                    .retry()
                    .onErrorComplete()
                    .subscribeOn(thread)
                // Once the download completes, or its error is swallowed, a single true is emitted
                // so that the following step receives a Boolean.
                download.andThen(Observable.just(true))
            }
            3 -> {
                // For types 3, 4, 5, 6 and the default branch, the cast only checks that a Boolean
                // arrived; its value is not used.
                worker as Boolean
                RetrieveEventInfoRxWorkService.downloadLeadsOnTrampoline(retrieveEventInfoRxWorkService)
            }
            4 -> {
                worker as Boolean
                RetrieveEventInfoRxWorkService.downloadSettingsData(retrieveEventInfoRxWorkService)
            }
            5 -> {
                worker as Boolean
                // scheduleSync runs only when this Completable is subscribed, and true is emitted
                // after it returns.
                Completable.fromAction {
                    RetrieveEventInfoRxWorkService.scheduleSync(retrieveEventInfoRxWorkService)
                }.andThen(Single.just(true))
            }
            6 -> {
                worker as Boolean
                RetrieveEventInfoRxWorkService.downloadBaseData(retrieveEventInfoRxWorkService)
            }
            else -> {
                worker as Boolean
                RetrieveEventInfoRxWorkService.downloadInfoOnTrampoline(retrieveEventInfoRxWorkService)
            }
        } as Any
    }
}
