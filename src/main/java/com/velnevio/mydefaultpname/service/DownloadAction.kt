/*
 * Wraps a BaseNetworkTask's download call as an RxJava Action so that a Completable can run it.
 */
package com.velnevio.mydefaultpname.service

import com.velnevio.mydefaultpname.network.BaseNetworkTask
import io.reactivex.rxjava3.functions.Action

class DownloadAction(val downloader: BaseNetworkTask) : Action {

    override fun run() {
        downloader.download()
    }
}
