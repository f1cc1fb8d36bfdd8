/*
 * Defers a single-lead fetch: invoking it runs the view model's get-lead use case with the stored
 * parameters.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadlist

import app.di2.GetLeadParams
import io.reactivex.rxjava3.core.Single

internal class LeadLambda(
    private val viewModel: LeadListViewModel,
    private val params: GetLeadParams
) : () -> Single<*> {
    override fun invoke(): Single<*> = viewModel.getLeadUseCase.execute(params)
}
