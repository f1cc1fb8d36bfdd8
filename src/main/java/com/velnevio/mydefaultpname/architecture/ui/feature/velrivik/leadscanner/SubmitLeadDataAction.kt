package com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadscanner

import result.LeadListResult
import app.di2.LeadScanParams

/**
 * The scan params are captured at construction, so each submitted scan needs its own action.
 */
internal class SubmitLeadDataAction(
    private val viewModel: LeadScannerViewModel,
    private val param: LeadScanParams
) : () -> LeadListResult {

    override fun invoke(): LeadListResult {
        return viewModel.getSubmitLeadUseCase().execute(param)
    }
}
