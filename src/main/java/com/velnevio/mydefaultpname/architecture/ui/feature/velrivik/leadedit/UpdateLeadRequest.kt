package com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadedit

import app.di2.LeadNameValidation
import result.LeadListResult

/**
 * Defers the lead update until invoked, reading the use case from the view model at call time.
 */
private class UpdateLeadRequest(
    private val viewModel: LeadEditViewModel,
    private val params: LeadNameValidation
) : Function0<LeadListResult> {
    override fun invoke(): LeadListResult {
        return viewModel.updateLeadUseCase.execute(params)
    }

}
