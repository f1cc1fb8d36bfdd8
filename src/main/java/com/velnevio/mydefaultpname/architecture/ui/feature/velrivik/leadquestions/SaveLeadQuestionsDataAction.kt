package com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadquestions

import result.LeadListResult
import app.di2.SubmitLeadAnswersParams

/**
 * Wraps the submission of lead answers as a no-argument function; the answers are captured at
 * construction, so a later edit to the form needs a new instance.
 */
internal class SaveLeadQuestionsDataAction(
    private val viewModel: LeadQuestionsViewModel,
    private val params: SubmitLeadAnswersParams
) : () -> LeadListResult {
    override fun invoke(): LeadListResult {
        return viewModel.saveLeadQuestionsUseCase.execute(params)
    }
}
