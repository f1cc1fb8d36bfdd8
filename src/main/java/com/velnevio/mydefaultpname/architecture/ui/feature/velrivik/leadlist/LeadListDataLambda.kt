/*
 * Defers fetching the whole lead list: invoking it runs the list use case with empty parameters.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadlist

import io.reactivex.rxjava3.core.Single
import app.net.protocol.EmptyParams

internal class LeadListDataLambda(
    private val viewModel: LeadListViewModel
) : () -> Single<*> {
    override fun invoke(): Single<*> = viewModel.getLeadListUseCase.execute(EmptyParams())
}
