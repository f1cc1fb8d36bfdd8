/*
 * Deferred fetch for the lead scanner: each invoke runs the view model's lead scanner use case
 * with EmptyParams and returns its Single.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadscanner

import app.net.protocol.EmptyParams
import io.reactivex.rxjava3.core.Single

internal class GetLeadScannerDataAction(private val viewModel: LeadScannerViewModel) :
    () -> Single<*> {
    override fun invoke(): Single<*> {
        return viewModel.getLeadScannerUseCase().execute(EmptyParams())
    }
}
