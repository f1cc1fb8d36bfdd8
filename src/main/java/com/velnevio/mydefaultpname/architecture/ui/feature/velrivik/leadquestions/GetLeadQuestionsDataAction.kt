/*
 * Deferred fetch of the lead questions. Each invoke calls the view model's
 * getLeadQuestionsUseCase.execute with the params captured at construction and returns that
 * Single.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadquestions

import io.reactivex.rxjava3.core.Single
import app.di2.LeadIdentifierParams

internal class GetLeadQuestionsDataAction(
    private val viewModel: LeadQuestionsViewModel,
    private val params: LeadIdentifierParams
) : () -> Single<*> {
    override fun invoke(): Single<*> {
        return viewModel.getLeadQuestionsUseCase.execute(params)
    }
}
