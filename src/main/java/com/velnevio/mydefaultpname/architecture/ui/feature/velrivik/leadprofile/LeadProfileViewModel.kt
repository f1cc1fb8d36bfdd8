/*
 * Runs lead profile use cases for one lead account and publishes the results to LiveData holders
 * that the profile screen observes. Profile loading uses an inline lambda and posts straight to
 * profileDataLiveData. Saving ratings and notes instead passes a SetRatingsCallback or
 * UpdateNotesCallback, which reach the use cases through the getters below. These saves subscribe
 * a ProfileConsumer tagged 1 for ratings or 2 for notes. Each call starts a separate request.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadprofile

import androidx.lifecycle.MutableLiveData
import app.ui.ApiViewModel
import com.velnevio.mydefaultpname.architecture.domain.util.Result as Resource
import app.intents.ContactHelper
import app.di2.GetLeadDetailsWithQuestionsUseCase
import app.di2.LeadIdParams
import app.di2.LeadNotesParams
import app.di2.RateLeadParams
import app.di2.SaveLeadNotesUseCase
import app.di2.SetLeadRatingUseCase

class LeadProfileViewModel(
    private val saveLeadRatingsUseCase: SetLeadRatingUseCase,
    private val updateNotesUseCase: SaveLeadNotesUseCase,
    private val getLeadProfileDataUseCase: GetLeadDetailsWithQuestionsUseCase
): ApiViewModel() {
    private val ratingsLiveData = MutableLiveData<Resource<*>>()
    private val profileDataLiveData = MutableLiveData<Resource<*>>()
    private val notesLiveData = MutableLiveData<Resource<*>>()

    fun getLeadProfileData(leadAccountId: String) {
        val params = LeadIdParams(leadAccountId)
        ContactHelper(params, { getLeadProfileDataUseCase.execute(params) }).getSubject().subscribe { postProfileData(this, it) }
    }

    /**
     * ratings is passed on unchanged; no range is checked here.
     */
    fun setRatings(leadAccountId: String, ratings: Int) {
        val params = RateLeadParams(leadAccountId, ratings)
        ContactHelper(params, SetRatingsCallback(this, params)).getSubject().subscribe(ProfileConsumer(this, 1))
    }

    fun updateNotes(leadAccountId: String, notes: String) {
        val params = LeadNotesParams(leadAccountId, notes)
        ContactHelper(params, UpdateNotesCallback(this, params)).getSubject().subscribe(ProfileConsumer(this, 2))
    }

    /**
     * These getters let the callback classes, which hold only the view model, reach the private
     * use cases.
     */
    fun getSaveRatingsUseCase(): SetLeadRatingUseCase = saveLeadRatingsUseCase

    fun getUpdateNotesUseCase(): SaveLeadNotesUseCase = updateNotesUseCase

    fun getProfileDataUseCase(): GetLeadDetailsWithQuestionsUseCase = getLeadProfileDataUseCase

    fun getRatingsLiveData(): MutableLiveData<Resource<*>> = ratingsLiveData

    fun getProfileDataLiveData(): MutableLiveData<Resource<*>> = profileDataLiveData

    fun getNotesLiveData(): MutableLiveData<Resource<*>> = notesLiveData

    /**
     * Each helper writes with postValue, so it may be called from a background thread.
     */
    companion object {
        @JvmStatic
        fun postRatingsResult(viewModel: LeadProfileViewModel, result: Resource<*>) {
            viewModel.ratingsLiveData.postValue(result)
        }

        @JvmStatic
        fun postProfileData(viewModel: LeadProfileViewModel, result: Resource<*>) {
            viewModel.profileDataLiveData.postValue(result)
        }

        @JvmStatic
        fun postNotesResult(viewModel: LeadProfileViewModel, result: Resource<*>) {
            viewModel.notesLiveData.postValue(result)
        }
    }
}
