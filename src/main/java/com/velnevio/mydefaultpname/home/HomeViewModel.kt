package com.velnevio.mydefaultpname.home

import androidx.lifecycle.MutableLiveData
import com.velnevio.mydefaultpname.architecture.domain.util.Result as Resource
import app.net.protocol.EmptyParams
import app.intents.ContactHelper
import app.ui.ApiViewModel
import app.di2.DeviceParams
import app.di2.FetchLeadSummaryUseCase
import app.di2.RegisterDeviceUseCase2

/**
 * The use-case names differ from the property names: savedLicenseUseCase is a
 * FetchLeadSummaryUseCase and getLicenseFromServerUseCase is a RegisterDeviceUseCase2.
 */
class HomeViewModel constructor(
    val savedLicenseUseCase: FetchLeadSummaryUseCase,
    val getLicenseFromServerUseCase: RegisterDeviceUseCase2
) :
    ApiViewModel() {

    /**
     * Each getSavedLicense call pushes every emitted Resource into this holder; repeated calls add
     * new subscriptions rather than replacing earlier ones.
     */
    var savedLicense: MutableLiveData<Resource<*>> = MutableLiveData()
    var licenseFromServer: MutableLiveData<Resource<*>> = MutableLiveData()

    fun getSavedLicense() {
        ContactHelper(source = {
            savedLicenseUseCase.execute(EmptyParams())
        })
            .getSubject().subscribe { savedLicense.postValue(it) }
    }

    fun getLicenseFromServer(deviceGuid: String, deviceName: String) {
        val params = DeviceParams(deviceGuid, deviceName)
        // The same params object is passed to the request and captured by the block, so both see
        // identical device values.
        ContactHelper(params, {
            getLicenseFromServerUseCase.execute(params)
        })
            .getSubject().subscribe { licenseFromServer.postValue(it) }
    }

    companion object {
        /** Result of the saved licence lookup, handed to its holder (ResultConsumer kind 0). */
        @JvmStatic
        fun onSavedLicenseResult(owner: HomeViewModel, result: Resource<*>) {
            owner.savedLicense.postValue(result)
        }

        /** Result of the licence request to the server, handed to its holder (ResultConsumer). */
        @JvmStatic
        fun onLicenseFromServerResult(owner: HomeViewModel, result: Resource<*>) {
            owner.licenseFromServer.postValue(result)
        }
    }
}
