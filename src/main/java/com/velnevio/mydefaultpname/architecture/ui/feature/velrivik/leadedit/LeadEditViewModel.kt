package com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadedit

import androidx.lifecycle.a0_2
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
    val leadEditScreenData: a0_2 = a0_2()

    //stores a list of states for a country
    val states: a0_2 = a0_2()

    //indicator if the lead profile data was successfully sent to the server
    private val profileSendResult: a0_2 = a0_2()

    //indicator if the lead was successfully updated
    val updateLeadResult: a0_2 = a0_2()

    /**
     * Static helpers so callers holding just the view model can push a result into the matching
     * holder.
     */
    companion object {

        fun postStates(viewModel : LeadEditViewModel, result: Resource<*>){
            // Each call replaces the held value, so only the latest result of each request is
            // kept.
            viewModel.states.g(result)
        }

        fun postProfileSendResult(viewModel : LeadEditViewModel, result: Resource<*>){
            // profileSendResult is private, so this helper is the only way shown for other code to
            // set it.
            viewModel.profileSendResult.g(result)
        }

        fun postUpdateLeadResult(viewModel : LeadEditViewModel, result: Resource<*>){
            viewModel.updateLeadResult.g(result)
        }

        fun postLeadEditScreenData(viewModel : LeadEditViewModel, result: Resource<*>){
            viewModel.leadEditScreenData.g(result)
        }
    }


}
