package com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadprofile

import androidx.lifecycle.a0_2
import app.ui.ApiViewModel
import com.velnevio.mydefaultpname.architecture.domain.util.Result as Resource
import app.intents.ContactHelper
import app.di2.GetLeadDetailsWithQuestionsUseCase
import app.di2.LeadIdParams
import app.di2.SaveLeadNotesUseCase
import app.di2.SetLeadRatingUseCase

/**
 * Only profile data is fetched here. Ratings and notes results are posted from outside through the
 * companion helpers, using the use cases exposed by the getters.
 */
class LeadProfileViewModel(
    private val saveLeadRatingsUseCase: SetLeadRatingUseCase,
    private val updateNotesUseCase: SaveLeadNotesUseCase,
    private val getLeadProfileDataUseCase: GetLeadDetailsWithQuestionsUseCase
): ApiViewModel() {
    private val ratingsLiveData = a0_2<Resource<*>>()
    private val profileDataLiveData = a0_2<Resource<*>>()
    private val notesLiveData = a0_2<Resource<*>>()

    fun getLeadProfileData(leadAccountId: String) {
        val params = LeadIdParams(leadAccountId)
        ContactHelper(params, { getLeadProfileDataUseCase.execute(params) }).getSubject().subscribe { postProfileData(this, it) }
    }

    /**
     * Exposed so callbacks such as SetRatingsCallback can run the use case themselves.
     */
    fun getSaveRatingsUseCase(): SetLeadRatingUseCase = saveLeadRatingsUseCase

    fun getUpdateNotesUseCase(): SaveLeadNotesUseCase = updateNotesUseCase

    fun getProfileDataUseCase(): GetLeadDetailsWithQuestionsUseCase = getLeadProfileDataUseCase

    fun getRatingsLiveData(): a0_2<Resource<*>> = ratingsLiveData

    fun getProfileDataLiveData(): a0_2<Resource<*>> = profileDataLiveData

    fun getNotesLiveData(): a0_2<Resource<*>> = notesLiveData

    /**
     * JvmStatic lets Java callers post results as static calls without a companion reference.
     */
    companion object {
        @JvmStatic
        fun postRatingsResult(viewModel: LeadProfileViewModel, result: Resource<*>) {
            viewModel.ratingsLiveData.g(result)
        }

        @JvmStatic
        fun postProfileData(viewModel: LeadProfileViewModel, result: Resource<*>) {
            viewModel.profileDataLiveData.g(result)
        }

        @JvmStatic
        fun postNotesResult(viewModel: LeadProfileViewModel, result: Resource<*>) {
            viewModel.notesLiveData.g(result)
        }
    }
}
