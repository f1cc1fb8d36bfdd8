package com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadprofile.actions

import androidx.lifecycle.a0_2
import app.di2.GetLeadByAccountIdUseCase
import app.di2.LeadActionTagsParams
import app.di2.UpdateLeadActionTagsUseCase
import com.velnevio.mydefaultpname.architecture.domain.util.Result as Resource
import app.intents.ContactHelper
import app.ui.ApiViewModel

class LeadActionsViewModel(
    private val getLeadTagUseCase: GetLeadByAccountIdUseCase,
    private val updateActionTagsUseCase: UpdateLeadActionTagsUseCase) : ApiViewModel() {

    val leadTagsResult = a0_2<Resource<*>>()

    val actionTagsResult = a0_2<Resource<*>>()

    /**
     * ActionTags is sent as given; the outcome, whether success or failure wrapped in Resource,
     * goes to actionTagsResult for observers.
     */
    fun updateActionTags(leadAccountId: String, actionTags: String){
        val params = LeadActionTagsParams(leadAccountId, actionTags)
        ContactHelper(params, { updateActionTagsUseCase(params) })
            .getSubject()
            .subscribe { actionTagsResult.g(it) }
    }
}
