package com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadedit

import app.di2.LeadNameParams
import result.LeadListResult

/**
 * Defers sending the lead profile until invoked; each instance sends the same params every time it
 * runs.
 */
private class SendLeadProfileRequest(
    private val viewModel: LeadEditViewModel,
    private val params: LeadNameParams
) : Function0<LeadListResult> {
    override fun invoke(): LeadListResult {
        return viewModel.sendLeadProfileDataToServerUseCase.execute(params)
    }

}
