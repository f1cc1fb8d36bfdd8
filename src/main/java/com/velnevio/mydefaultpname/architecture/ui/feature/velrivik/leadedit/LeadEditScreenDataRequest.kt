package com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadedit

import app.di2.LeadAccountIdParams
import result.LeadListResult

/**
 * Wraps one lead-edit data query as a no-argument call, so the use case runs only when invoked,
 * with params fixed at construction.
 */
private class LeadEditScreenDataRequest(
    private val viewModel: LeadEditViewModel,
    private val params: LeadAccountIdParams
) : Function0<LeadListResult> {
    override fun invoke(): LeadListResult {
        return viewModel.getLeadEditDataUseCase.execute(params)
    }

}
