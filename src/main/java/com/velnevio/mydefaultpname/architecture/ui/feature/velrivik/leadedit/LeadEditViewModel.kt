/*
 * Serves the lead edit screen. Each public method wraps its argument in a params object and builds
 * a Function0 request that calls back into one of the four use cases. It passes both to
 * ContactHelper and subscribes to its subject. A companion helper then writes each emitted
 * Resource into the matching LiveData with postValue. postValue may be called from any thread, and
 * if several values arrive before the main thread runs, only the latest is kept. The request
 * classes reach the use cases through this view model's public properties, which is why those are
 * declared as vals.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadedit

import androidx.lifecycle.MutableLiveData
import app.di2.LeadAccountIdParams
import app.di2.LeadNameParams
import app.di2.LeadNameValidation
import app.intents.ContactHelper
import com.velnevio.mydefaultpname.architecture.domain.model.velrivik.Lead
import stateusecase.GetStatesParams
import app.di2.LeadAccountQueryUseCase
import app.di2.LookupLeadUseCase
import app.di2.SaveLeadUseCase
import com.velnevio.mydefaultpname.architecture.domain.util.Result as Resource
import stateusecase.GetStatesForCountryUseCase
import app.ui.ApiViewModel

class LeadEditViewModel(
    val getLeadEditDataUseCase: LeadAccountQueryUseCase,
    val getStatesForCountryUseCase: GetStatesForCountryUseCase,
    val sendLeadProfileDataToServerUseCase: SaveLeadUseCase,
    val updateLeadUseCase: LookupLeadUseCase
) : ApiViewModel() {

    //stores the data for the lead edit screen
    val leadEditScreenData = MutableLiveData<Resource<*>>()

    //stores a list of states for a country
    val states = MutableLiveData<Resource<*>>()

    //indicator if the lead profile data was successfully sent to the server
    private val profileSendResult = MutableLiveData<Resource<*>>()

    //indicator if the lead was successfully updated
    val updateLeadResult = MutableLiveData<Resource<*>>()

    fun getLeadEditScreenData(leadAccountId: String?) {
        val params = LeadAccountIdParams(leadAccountId)
        // Each call makes a new ContactHelper and subscription, so repeated calls each post their
        // own result to leadEditScreenData.
        ContactHelper(params, LeadEditScreenDataRequest(this, params)).getSubject().subscribe { postLeadEditScreenData(this, it) }
    }

    fun getStates(country: String?) {
        val params = GetStatesParams(country)
        ContactHelper(params, StatesForCountryRequest(this, params)).getSubject().subscribe { postStates(this, it) }
    }

    fun sendLeadProfileDataToServer(lead: Lead) {
        val params = LeadNameParams(lead)
        ContactHelper(params, SendLeadProfileRequest(this, params)).getSubject().subscribe { postProfileSendResult(this, it) }
    }

    fun updateLead(lead: Lead) {
        val params = LeadNameValidation(lead)
        ContactHelper(params, UpdateLeadRequest(this, params)).getSubject().subscribe { postUpdateLeadResult(this, it) }
    }

    /**
     * The posters take the view model as an argument because the companion has no instance of its
     * own.
     */
    companion object {

        fun postStates(viewModel : LeadEditViewModel, result: Resource<*>){
            viewModel.states.postValue(result)
        }

        fun postProfileSendResult(viewModel : LeadEditViewModel, result: Resource<*>){
            viewModel.profileSendResult.postValue(result)
        }

        fun postUpdateLeadResult(viewModel : LeadEditViewModel, result: Resource<*>){
            viewModel.updateLeadResult.postValue(result)
        }

        fun postLeadEditScreenData(viewModel : LeadEditViewModel, result: Resource<*>){
            viewModel.leadEditScreenData.postValue(result)
        }
    }


}
