package com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadscanner

import params.EmptyParams
import result.LeadListResult

/**
 * Runs the scanner use case with EmptyParams, because this fetch takes no input.
 */
internal class GetLeadScannerDataAction(private val viewModel: LeadScannerViewModel) :
    () -> LeadListResult {
    override fun invoke(): LeadListResult {
        return viewModel.getLeadScannerUseCase().execute(EmptyParams())
    }
}
