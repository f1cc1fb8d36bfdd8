package com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadlist

import app.di2.LeadFilterParams
import result.LeadListResult

/**
 * Deferred call: the filtered use case runs only on invoke, using the params captured at
 * construction.
 */
internal class FilteredLeadListDataLambda(
    private val viewModel: LeadListViewModel,
    private val params: LeadFilterParams
) : () -> LeadListResult {
    override fun invoke(): LeadListResult = viewModel.filteredLeadListUseCase.execute(params)
}
