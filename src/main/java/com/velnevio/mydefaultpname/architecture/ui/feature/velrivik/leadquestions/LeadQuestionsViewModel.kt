package com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadquestions

import androidx.lifecycle.MutableLiveData
import com.velnevio.mydefaultpname.architecture.domain.util.Result as Resource
import result.LeadListResult
import app.ui.ApiViewModel
import app.di2.GetLeadConfigUseCase
import app.di2.UpdateLeadStatusUseCase

/**
 * Holds the two use cases that the data actions call directly, plus one LiveData stream per
 * operation.
 */
public class LeadQuestionsViewModel public constructor(
    internal val getLeadQuestionsUseCase: GetLeadConfigUseCase,
    internal val saveLeadQuestionsUseCase: UpdateLeadStatusUseCase
) : ApiViewModel() {

    /**
     * Question data and the save result use separate streams, so a save outcome never reaches the
     * handler that renders the questions.
     */
    private val leadQuestionsData: MutableLiveData<Resource<LeadListResult>> = MutableLiveData()

    private val saveLeadQuestionsResult: MutableLiveData<Resource<LeadListResult>> = MutableLiveData()

    public fun getLeadQuestionsData(): MutableLiveData<Resource<LeadListResult>> {
        return this@LeadQuestionsViewModel.leadQuestionsData
    }

    public fun getSaveLeadQuestionsResult(): MutableLiveData<Resource<LeadListResult>> {
        return this@LeadQuestionsViewModel.saveLeadQuestionsResult
    }

}
