/*
 * Deferred lead submission: each invoke runs the view model's submit-lead use case with the
 * captured scan params and returns its Single.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadscanner

import io.reactivex.rxjava3.core.Single
import app.di2.LeadScanParams

internal class SubmitLeadDataAction(
    private val viewModel: LeadScannerViewModel,
    private val param: LeadScanParams
) : () -> Single<*> {

    override fun invoke(): Single<*> {
        return viewModel.getSubmitLeadUseCase().execute(param)
    }
}
