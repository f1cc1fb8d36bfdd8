package com.velnevio.mydefaultpname.home

import androidx.lifecycle.a0
import com.velnevio.mydefaultpname.architecture.domain.util.Result as Resource
import params.EmptyParams
import app.intents.ContactHelper
import app.ui.ApiViewModel
import app.di2.DeviceParams
import app.di2.FetchLeadSummaryUseCase
import usecase.RegisterDeviceUseCase

/**
 * The use-case names differ from the property names: savedLicenseUseCase is a
 * FetchLeadSummaryUseCase and getLicenseFromServerUseCase is a RegisterDeviceUseCase.
 */
class HomeViewModel constructor(
    val savedLicenseUseCase: FetchLeadSummaryUseCase,
    val getLicenseFromServerUseCase: RegisterDeviceUseCase
) :
    ApiViewModel() {

    /**
     * Each getSavedLicense call pushes every emitted Resource into this holder; repeated calls add
     * new subscriptions rather than replacing earlier ones.
     */
    var savedLicense: a0<Resource<*>> = a0()
    var licenseFromServer: a0<Resource<*>> = a0()

    fun getSavedLicense() {
        ContactHelper(source = {
            savedLicenseUseCase.execute(EmptyParams())
        })
            .getSubject().subscribe { savedLicense.g(it) }
    }

    fun getLicenseFromServer(deviceGuid: String, deviceName: String) {
        val params = DeviceParams(deviceGuid, deviceName)
        // The same params object is passed to the request and captured by the block, so both see
        // identical device values.
        ContactHelper(params, {
            getLicenseFromServerUseCase.execute(params)
        })
            .getSubject().subscribe { licenseFromServer.g(it) }
    }
}
