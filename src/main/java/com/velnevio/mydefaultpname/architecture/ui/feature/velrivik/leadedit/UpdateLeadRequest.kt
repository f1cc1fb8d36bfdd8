/*
 * Wraps the lead update use case as a Function0 so that ContactHelper can run it with the stored
 * LeadNameValidation params.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadedit

import app.di2.LeadNameValidation
import io.reactivex.rxjava3.core.Single

internal class UpdateLeadRequest(
    private val viewModel: LeadEditViewModel,
    private val params: LeadNameValidation
) : Function0<Single<*>> {
    override fun invoke(): Single<*> {
        return viewModel.updateLeadUseCase.execute(params)
    }

}
