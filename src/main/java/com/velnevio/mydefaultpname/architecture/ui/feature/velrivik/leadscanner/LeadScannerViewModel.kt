package com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadscanner

import androidx.lifecycle.MutableLiveData
import app.di2.FetchAllLeadsUseCase
import app.di2.LeadScanParams
import app.di2.SaveLeadDetailsUseCase
import app.intents.ContactHelper
import app.ui.ApiViewModel
import com.velnevio.mydefaultpname.architecture.domain.util.Result as Resource

/**
 * The lead scanner's data: the scanner screen's data (menu, scan mode) and the result of each
 * submitted scan, each posted to its own live data as loading, success or error.
 */
class LeadScannerViewModel(
    private val leadScannerUseCase: FetchAllLeadsUseCase,
    private val submitLeadUseCase: SaveLeadDetailsUseCase
) : ApiViewModel() {

    val scannerDataResult = MutableLiveData<Resource<*>>()

    val leadSubmitResult = MutableLiveData<Resource<*>>()

    fun getLeadScannerUseCase(): FetchAllLeadsUseCase = leadScannerUseCase

    fun getSubmitLeadUseCase(): SaveLeadDetailsUseCase = submitLeadUseCase

    fun getLeadScannerData() {
        ContactHelper(null, GetLeadScannerDataAction(this)).getSubject()
            .subscribe { scannerDataResult.postValue(it) }
    }

    /**
     * The params are checked (LeadScanParams.getSource) before the scan is sent.
     */
    fun submitLead(
        eventId: String,
        exhibitorId: Int,
        accountId: String,
        staffId: Int,
        deviceGuid: String,
        deviceName: String,
        leadAccountId: Int,
        licenseId: Int,
        leadGuid: String,
        leadDateScanned: String
    ) {
        val params = LeadScanParams(
            eventId, exhibitorId, accountId, staffId, deviceGuid, deviceName,
            leadAccountId, licenseId, leadGuid, leadDateScanned
        )
        ContactHelper(params, SubmitLeadDataAction(this, params)).getSubject()
            .subscribe { leadSubmitResult.postValue(it) }
    }
}
