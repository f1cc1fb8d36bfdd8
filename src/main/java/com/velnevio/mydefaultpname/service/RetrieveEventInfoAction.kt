/*
 * An RxJava Action that throws when the service's application context reports no connection, which
 * turns the surrounding chain into an error.
 */
package com.velnevio.mydefaultpname.service

import io.reactivex.rxjava3.functions.Action
import app.util.AppHelper

class RetrieveEventInfoAction(val retrieveEventInfoRxWorkService: RetrieveEventInfoRxWorkService) : Action {

    override fun run() {
        if (!AppHelper.isOnline(retrieveEventInfoRxWorkService.applicationContext)) {
            throw Exception()
        }
    }
}
