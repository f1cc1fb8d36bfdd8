/*
 * Holds the lead questions screen state in two private LiveData fields: the loaded questions and
 * the outcome of saving answers. Each request builds its params and passes them to a ContactHelper
 * together with an action object that calls the matching use case. It then subscribes a
 * QuestionResultDispatcher to the helper's subject. The companion post methods let other classes
 * write into the private fields.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadquestions

import androidx.lifecycle.MutableLiveData
import com.velnevio.mydefaultpname.architecture.domain.util.Result as Resource
import com.velnevio.mydefaultpname.architecture.domain.model.velrivik.LeadQuestionsData as LeadListResult
import app.intents.ContactHelper
import app.di2.LeadIdentifierParams
import app.di2.SubmitLeadAnswersParams
import app.ui.ApiViewModel
import app.di2.GetLeadConfigUseCase
import app.di2.UpdateLeadStatusUseCase

public class LeadQuestionsViewModel public constructor(
    internal val getLeadQuestionsUseCase: GetLeadConfigUseCase,
    internal val saveLeadQuestionsUseCase: UpdateLeadStatusUseCase
) : ApiViewModel() {

    private val leadQuestionsData: MutableLiveData<Resource<LeadListResult>> = MutableLiveData()

    private val saveLeadQuestionsResult: MutableLiveData<Resource<LeadListResult>> = MutableLiveData()

    /**
     * Returns the MutableLiveData itself, so a holder can both observe it and set values on it.
     */
    public fun getLeadQuestionsData(): MutableLiveData<Resource<LeadListResult>> {
        return this@LeadQuestionsViewModel.leadQuestionsData
    }

    /**
     * Loads the questions and the lead's answers; the outcome goes to leadQuestionsData.
     */
    public fun getLeadQuestionsData(leadAccountId: String) {
        val params = LeadIdentifierParams(leadAccountId)
        // The load subscribes a dispatcher of kind 1 and the save one of kind 0; apart from the
        // action, this is the only difference between the two subscriptions.
        ContactHelper(params, GetLeadQuestionsDataAction(this, params)).getSubject().subscribe(QuestionResultDispatcher(this, 1))
    }

    /**
     * Sends the answers as JSON; the outcome goes to saveLeadQuestionsResult.
     */
    public fun saveLeadQuestionsData(leadAccountId: String, answerJson: String) {
        val params = SubmitLeadAnswersParams(leadAccountId, answerJson)
        ContactHelper(params, SaveLeadQuestionsDataAction(this, params)).getSubject().subscribe(QuestionResultDispatcher(this, 0))
    }

    public fun getSaveLeadQuestionsResult(): MutableLiveData<Resource<LeadListResult>> {
        return this@LeadQuestionsViewModel.saveLeadQuestionsResult
    }


    companion object {
        @JvmStatic
        fun postSaveResult(viewModel: LeadQuestionsViewModel, result: Resource<LeadListResult>) {
            // postValue delivers on the main thread, so callers may be on any thread; if several
            // values are posted before it runs, observers see only the last.
            viewModel.saveLeadQuestionsResult.postValue(result)
        }

        @JvmStatic
        fun postLeadQuestionsData(viewModel: LeadQuestionsViewModel, result: Resource<LeadListResult>) {
            viewModel.leadQuestionsData.postValue(result)
        }
    }
}
