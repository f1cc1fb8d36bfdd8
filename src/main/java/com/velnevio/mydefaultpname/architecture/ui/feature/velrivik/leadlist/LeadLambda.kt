package com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadlist

import app.di2.GetLeadParams
import result.LeadListResult

/**
 * Deferred call: the lead use case runs on each invoke with the captured params.
 */
internal class LeadLambda(
    private val viewModel: LeadListViewModel,
    private val params: GetLeadParams
) : () -> LeadListResult {
    override fun invoke(): LeadListResult = viewModel.leadUseCase.execute(params)
}
