/*
 * Defers a category-list fetch: invoking it runs the view model's category use case with the
 * stored filter parameters.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadlist

import app.di2.LeadCategoryFilterParams
import io.reactivex.rxjava3.core.Single

internal class CategoryLeadListDataLambda(
    private val viewModel: LeadListViewModel,
    private val params: LeadCategoryFilterParams
) : () -> Single<*> {
    override fun invoke(): Single<*> = viewModel.getCategoryListUseCase.execute(params)
}
