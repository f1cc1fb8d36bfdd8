/*
 * Defers a filtered lead fetch: invoking it runs the view model's filtered use case with the
 * stored parameters.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadlist

import app.di2.LeadFilterParams
import io.reactivex.rxjava3.core.Single

internal class FilteredLeadListDataLambda(
    private val viewModel: LeadListViewModel,
    private val params: LeadFilterParams
) : () -> Single<*> {
    override fun invoke(): Single<*> = viewModel.getFilteredLeadListUseCase.execute(params)
}
