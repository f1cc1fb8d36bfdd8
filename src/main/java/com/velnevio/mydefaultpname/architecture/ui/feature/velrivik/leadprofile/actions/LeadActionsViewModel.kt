/*
 * Exposes the results of two lead-tag requests as LiveData for the UI to observe. Each request
 * method wraps its arguments in a params object and passes them, with a matching function object,
 * to ContactHelper. It then subscribes a StatusResultDispatcher to the returned subject. The
 * companion's static helpers set the LiveData with postValue, so they can be called off the main
 * thread.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadprofile.actions

import androidx.lifecycle.MutableLiveData
import app.di2.LeadAccountParams
import app.di2.GetLeadByAccountIdUseCase
import app.di2.LeadActionTagsParams
import app.di2.UpdateLeadActionTagsUseCase
import com.velnevio.mydefaultpname.architecture.domain.util.Result as Resource
import app.intents.ContactHelper
import app.ui.ApiViewModel

class LeadActionsViewModel(
    val getLeadTagUseCase: GetLeadByAccountIdUseCase,
    val updateActionTagsUseCase: UpdateLeadActionTagsUseCase) : ApiViewModel() {

    /**
     * Star-projected so a result with any payload type can be posted.
     */
    val leadTagsResult = MutableLiveData<Resource<*>>()

    val actionTagsResult = MutableLiveData<Resource<*>>()

    fun updateActionTags(leadAccountId: String, actionTags: String){
        val params = LeadActionTagsParams(leadAccountId, actionTags)
        // The dispatcher gets this view model and 0 here, versus 1 in getLeadTags.
        ContactHelper(params, UpdateActionTagsFunction(this, params))
            .getSubject()
            .subscribe(StatusResultDispatcher(this, 0))
    }

    /**
     * Loads the lead's tags; the outcome goes to leadTagsResult.
     */
    fun getLeadTags(leadAccountId: String) {
        val params = LeadAccountParams(leadAccountId)
        ContactHelper(params, GetLeadTagsFunction(this, params))
            .getSubject()
            .subscribe(StatusResultDispatcher(this, 1))
    }

    companion object {
        @JvmStatic
        fun postActionTagsResult(viewModel: LeadActionsViewModel, result: Resource<*>) {
            // postValue hands the value to the main thread; if several are posted before it runs,
            // observers see only the last.
            viewModel.actionTagsResult.postValue(result)
        }

        @JvmStatic
        fun postLeadTagsResult(viewModel: LeadActionsViewModel, result: Resource<*>) {
            viewModel.leadTagsResult.postValue(result)
        }
    }
}
