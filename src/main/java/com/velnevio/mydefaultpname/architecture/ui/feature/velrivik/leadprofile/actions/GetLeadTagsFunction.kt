/*
 * Defers viewModel.getLeadTagUseCase.execute(params) behind a no-argument function that returns
 * that Single, so the call runs only when invoked.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadprofile.actions

import io.reactivex.rxjava3.core.Single
import app.di2.LeadAccountParams

internal class GetLeadTagsFunction(
    private val viewModel: LeadActionsViewModel,
    private val params: LeadAccountParams
) : () -> Single<*> {
    override fun invoke(): Single<*> {
        return viewModel.getLeadTagUseCase.execute(params)
    }
}
