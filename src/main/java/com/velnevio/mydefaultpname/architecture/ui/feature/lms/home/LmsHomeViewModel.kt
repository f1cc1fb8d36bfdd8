/*
 * Keeps the tile screen Resource that LmsHomeActivity observes. getTileScreenData wraps the use
 * case call in a ContactHelper and subscribes a LeadSyncFunction built with this view model.
 * Results reach mTileScreenResult through postTileScreenState.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.lms.home

import androidx.lifecycle.MutableLiveData
import com.velnevio.mydefaultpname.home.HomeScreenGrid
import app.intents.ContactHelper
import app.net.protocol.EmptyParams
import com.velnevio.mydefaultpname.architecture.domain.util.Result as Resource
import app.velrivik.rx.LeadSyncFunction
import tilescreen.GetTileScreenDataUseCase
import app.ui.ApiViewModel

class LmsHomeViewModel(val getTileScreenDataUseCase: GetTileScreenDataUseCase)
    : ApiViewModel() {
    private val mTileScreenResult: MutableLiveData<Resource<HomeScreenGrid?>> =
        MutableLiveData()

    /**
     * Returns the mutable instance itself, so callers can both observe it and set values on it.
     */
    fun getTileScreenResult(): MutableLiveData<Resource<HomeScreenGrid?>> {
        return mTileScreenResult
    }

    /**
     * postValue may be called from any thread, and if several posts land before the main thread
     * runs, observers receive only the last one.
     */
    fun postTileScreenState(stateData: Resource<HomeScreenGrid?>) {
        mTileScreenResult.postValue(stateData)
    }

    // Wrappers for use cases
    fun getTileScreenData() {
        ContactHelper(source = { getTileScreenDataUseCase.execute(EmptyParams()) })
            .getSubject()
            .subscribe(
                LeadSyncFunction(this, 5)
            )
    }

    companion object {
        // Entry point for the subject's consumer (LeadSyncFunction kind 5).
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun handleResource(viewModel: LmsHomeViewModel, resource: Resource<*>) =
            viewModel.postTileScreenState(resource as Resource<HomeScreenGrid?>)
    }
}
