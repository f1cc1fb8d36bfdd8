/*
 * Wraps a call to the view model's updateActionTagsUseCase with fixed params as a no-argument
 * function, so execution waits until invoke.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadprofile.actions

import io.reactivex.rxjava3.core.Single
import app.di2.LeadActionTagsParams

internal class UpdateActionTagsFunction(
    private val viewModel: LeadActionsViewModel,
    private val params: LeadActionTagsParams
) : () -> Single<*> {
    override fun invoke(): Single<*> {
        return viewModel.updateActionTagsUseCase.execute(params)
    }
}
