package com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadprofile

import result.LeadListResult
import app.di2.LeadNotesParams

/**
 * A deferred call that runs the view model's notes use case with the same params on every invoke.
 */
class UpdateNotesCallback(
    private val viewModel: LeadProfileViewModel,
    private val params: LeadNotesParams
): Function0<LeadListResult> {
    override fun invoke(): LeadListResult {
        return viewModel.getUpdateNotesUseCase().execute(params)
    }
}
