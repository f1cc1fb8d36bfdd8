package com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadlist

import result.LeadListResult
import usecase.EmptyParams

/**
 * Deferred call: fetches the full lead list with empty params each time it is invoked.
 */
internal class LeadListDataLambda(
    private val viewModel: LeadListViewModel
) : () -> LeadListResult {
    override fun invoke(): LeadListResult = viewModel.leadListUseCase.execute(EmptyParams())
}
