/*
 * Backs a lead settings screen with four LiveData result streams. Each action method wraps one use
 * case call in a ContactHelper and subscribes a LeadSettingsConsumer built with this view model
 * and its own code from 0 to 4. Results come back through the post methods, which use postValue
 * and so may be called from any thread. The post methods and streams do not pair by name:
 * postLicenseState feeds scanModeResult, while postScanModeState and postScanModeError both feed
 * setScanModeResult.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.settings

import androidx.lifecycle.MutableLiveData
import app.intents.ContactHelper
import app.net.protocol.EmptyParams
import com.velnevio.mydefaultpname.architecture.domain.util.Result as Resource
import app.di2.DeviceParams
import app.di2.DeviceRegistrationParams
import app.di2.FetchLeadCountUseCase
import app.di2.FetchLeadSummaryUseCase
import app.di2.RegisterDeviceUseCase
import app.di2.RegisterDeviceUseCase2
import app.di2.SetSyncFlagUseCase
import app.di2.SyncFlagParams
import app.ui.ApiViewModel

class LeadSettingsViewModel(
    val savedLicenseUseCase: FetchLeadSummaryUseCase,
    val getLicenseFromServerUseCase: RegisterDeviceUseCase2, //Device Params
    val relinquishLicenseUseCase: RegisterDeviceUseCase, //Device Reg
    val getScanModeUseCase: FetchLeadCountUseCase, //No Params
    val setScanModeUseCase: SetSyncFlagUseCase //Sync Params
): ApiViewModel() {
    val savedLicenseResult = MutableLiveData<Resource<String>>()

    val scanModeResult = MutableLiveData<Resource<Boolean>>()

    val relinquishResult = MutableLiveData<Resource<Void?>>()

    val setScanModeResult = MutableLiveData<Resource<Boolean>>()

    fun postSavedLicenseState(stateData: Resource<String>){
        this.savedLicenseResult.postValue(stateData)
    }

    fun postLicenseState(stateData: Resource<Boolean>) {
        this.scanModeResult.postValue(stateData)
    }
    fun postScanModeState(stateData: Resource<Boolean>) {
        this.setScanModeResult.postValue(stateData)
    }
    fun postRelinquishState(stateData: Resource<Void?>) {
        this.relinquishResult.postValue(stateData)
    }
    /**
     * This shares setScanModeResult with postScanModeState, so an observer receives successes and
     * errors on one stream and must tell them apart by status.
     */
    fun postScanModeError(error: Resource<Boolean>){
        this.setScanModeResult.postValue(error)
    }

    /**
     * Uses code 1 with no parameters, and results are expected back through one of the post
     * methods.
     */
    fun getSavedLicense(){
        ContactHelper(source = {savedLicenseUseCase.execute(EmptyParams())}).getSubject().subscribe(LeadSettingsConsumer(this, 1))
    }
    fun getLicenseFromServer(params: DeviceParams){
        // Code 0 sends the server license result through postSavedLicenseState, so the licence
        // radios show what the server granted or refused.
        ContactHelper(source = {getLicenseFromServerUseCase.execute(params)}).getSubject().subscribe(LeadSettingsConsumer(this, 0))
    }
    fun relinquishLicense(params: DeviceRegistrationParams){
        // Uses code 3, the only code whose matching stream by type is relinquishResult.
        ContactHelper(source = {relinquishLicenseUseCase.execute(params)}).getSubject().subscribe(LeadSettingsConsumer(this, 3))
    }

    fun getScanMode(){
        ContactHelper(source = {getScanModeUseCase.execute(EmptyParams())}).getSubject().subscribe(LeadSettingsConsumer(this, 2))
    }
    fun setScanMode(scanMode: Boolean){
        // The params are built outside the lambda, so the captured value is the scanMode given to
        // this call.
        val params = SyncFlagParams(scanMode)
        ContactHelper(source = {setScanModeUseCase.execute(params)}).getSubject().subscribe(LeadSettingsConsumer(this, 4))
    }
}
