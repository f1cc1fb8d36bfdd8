/*
 * Deferred save of lead answers. Each invoke calls the view model's
 * saveLeadQuestionsUseCase.execute with the captured params, which carry the account id and the
 * answer JSON, and returns that Single.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadquestions

import io.reactivex.rxjava3.core.Single
import app.di2.SubmitLeadAnswersParams

internal class SaveLeadQuestionsDataAction(
    private val viewModel: LeadQuestionsViewModel,
    private val params: SubmitLeadAnswersParams
) : () -> Single<*> {
    override fun invoke(): Single<*> {
        return viewModel.saveLeadQuestionsUseCase.execute(params)
    }
}
