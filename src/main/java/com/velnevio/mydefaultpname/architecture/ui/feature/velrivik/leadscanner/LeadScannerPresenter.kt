/*
 * Drives the lead scanner entry flow from a host BaseActivity. observeViewModel obtains the home
 * view model from the host's store, attaches two observers to fresh license LiveData, and requests
 * the saved license. The companion handlers react to Resource states by toggling the host's
 * loading UI and opening LeadScannerActivity with the license id on success. On a failed license
 * lookup they show a dialog instead. registerDevice dismisses a dialog and asks the view model for
 * a license for this device.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadscanner

import android.content.DialogInterface
import android.content.Intent
import android.provider.Settings
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import com.velnevio.eventsatfmi.R
import com.velnevio.mydefaultpname.DialogClickListener
import com.velnevio.mydefaultpname.EventScribeApplication
import com.velnevio.mydefaultpname.architecture.domain.util.Result.Status
import com.velnevio.mydefaultpname.base.BaseActivity
import com.velnevio.mydefaultpname.config.ConfigInfo
import com.velnevio.mydefaultpname.home.HomeViewModel as HomeTileController
import app.velrivik.data.LicenseData
import com.velnevio.mydefaultpname.architecture.domain.util.Result as Resource
import app.ui.DismissClickListener
import app.util.AppHelper

class LeadScannerPresenter(private val baseActivity: BaseActivity) {

    /**
     * This is set only in observeViewModel, and only when the host exposes both a view model
     * source and a saved state owner; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModel: HomeTileController

    fun observeViewModel() {
        // If either value is null, nothing is observed or requested, and viewModel stays
        // uninitialised.
        if (baseActivity?.viewModelSource != null && baseActivity.savedStateOwner != null) {
            // ViewModelProvider returns the instance already held in viewModelSource for this
            // class, or creates one, so this presenter shares that instance with other users of
            // the same store.
            viewModel = ViewModelProvider(
                baseActivity.viewModelSource,
                baseActivity.savedStateOwner
            ).get(
                HomeTileController::class.java
            )
            baseActivity?.let {
                // New LiveData objects replace any existing ones before observing, so observers
                // attached to the old instances stop receiving what is posted to these fields.
                viewModel.savedLicense = MutableLiveData()
                viewModel.savedLicense
                    .observe(it.lifecycleSource, ScannerResultObserver(this, 0))
                viewModel.licenseFromServer = MutableLiveData()
                viewModel.licenseFromServer
                    .observe(it.lifecycleSource, ScannerResultObserver(this, 1))
            }
            // Starts the saved-license lookup once both observers are attached.
            viewModel.getSavedLicense()
        }
    }

    companion object {
        @JvmStatic
        fun handleLicenseResult(presenter: LeadScannerPresenter, data: Resource<*>) {
            // LOADING shows progress through onDataChanged, ERROR and SUCCESS first hide it, and
            // any other status is ignored.
            when (data.status) {
                Status.LOADING -> presenter.baseActivity.onDataChanged()
                Status.ERROR -> {
                    presenter.baseActivity.hideLoading()
                    presenter.baseActivity?.let {
                        val config: ConfigInfo = EventScribeApplication.getConfigInfo()
                        // Each label falls back to a string resource when the configured value is
                        // null, empty or whitespace; for example, a title of "  " shows
                        // R.string.lead_retrieval instead.
                        val title = if (config.getVelriVik()?.labels?.title != null &&
                            !config.getVelriVik()?.labels?.title.isNullOrBlank()
                        ) {
                            config.getVelriVik()?.labels?.title
                        } else {
                            it.getString(R.string.lead_retrieval)
                        }
                        val message =
                            if (config.getVelriVik()?.labels?.message != null &&
                                !config.getVelriVik()?.labels?.message.isNullOrBlank()
                            ) {
                                config.getVelriVik()?.labels?.message
                            } else {
                                it.getString(R.string.no_license_text)
                            }
                        val actionLabel =
                            if (config.getVelriVik()?.labels?.actionLabel != null &&
                                !config.getVelriVik()?.labels?.actionLabel.isNullOrBlank()
                            ) {
                                config.getVelriVik()?.labels?.actionLabel
                            } else {
                                it.getString(R.string.get_license)
                            }
                        val alertDialogBuilder: AlertDialog.Builder = AlertDialog.Builder(it)
                            .setTitle(title)
                        alertDialogBuilder.setMessage(message)
                        // The positive button's listener receives the presenter, while the
                        // negative button's listener receives only a kind.
                        alertDialogBuilder.setPositiveButton(
                            actionLabel,
                            DialogClickListener(presenter, 4)
                        )
                        alertDialogBuilder.setNegativeButton(
                            R.string.cancel,
                            DismissClickListener(3)
                        )
                        alertDialogBuilder.context
                        alertDialogBuilder.create()
                            .show()
                    }
                }

                Status.SUCCESS -> {
                    presenter.baseActivity.hideLoading()
                    // This throws if data is null or not a LicenseData, so a SUCCESS result here
                    // must carry a license.
                    val license = data.data as LicenseData
                    val licenseId = license.licenseId
                    presenter.baseActivity?.let { activity ->
                        val scannerIntent = Intent(
                            activity,
                            LeadScannerActivity::class.java
                        )
                        // The LICENSE_ID key must match what LeadScannerActivity reads;
                        // handleSubmitResult uses the same key.
                        scannerIntent.putExtra("LICENSE_ID", licenseId)
                        activity.startActivity(scannerIntent)
                    }
                }

                else -> {}
            }
        }

        @JvmStatic
        fun handleSubmitResult(presenter: LeadScannerPresenter, data: Resource<*>) {
            when (data.status) {
                Status.LOADING -> presenter.baseActivity.onDataChanged()
                Status.ERROR -> {
                    presenter.baseActivity.hideLoading()
                    // The !! throws if an ERROR result carries no error object.
                    val message = data.error!!.message
                    AppHelper.showToast(presenter.baseActivity, message)
                }

                Status.SUCCESS -> {
                    presenter.baseActivity.hideLoading()
                    val license = data.data as LicenseData
                    val licenseId = license.licenseId
                    presenter.baseActivity?.let { activity ->
                        val scannerIntent = Intent(
                            activity,
                            LeadScannerActivity::class.java
                        )
                        scannerIntent.putExtra("LICENSE_ID", licenseId)
                        activity.startActivity(scannerIntent)
                    }
                }

                else -> {}
            }
        }

        @JvmStatic
        fun registerDevice(presenter: LeadScannerPresenter, di: DialogInterface) {
            di.dismiss()
            presenter.baseActivity?.let {
                val deviceId =
                    Settings.Secure.getString(it.getContentResolver(), Settings.Secure.ANDROID_ID)
                val deviceName = AppHelper.getDeviceName()
                presenter.viewModel.getLicenseFromServer(deviceId, deviceName)
            }
        }
    }

}
