/*
 * Lets the user choose a lead scan mode (continuous scan or scan to profile) and whether this
 * device holds a license, with the radios mirroring state reported by LeadSettingsViewModel.
 * onCreate injects dependencies, binds the layout, then subscribes to four LiveData results. The
 * two read results set the radio checks, the text colors and the flags continuousScan and
 * hasLicense. The relinquish and set-scan-mode results show a toast on error and re-request the
 * saved license. Click handlers compare the tapped option with those flags, so a request goes out
 * only when the choice changes, and the toggle backgrounds are recolored from configInfo
 * navigation colors.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.settings

import android.graphics.Color
import android.graphics.drawable.DrawableContainer
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.Toast
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import butterknife.BindView
import app.dravoria.ActionBarFactory
import com.velnevio.eventsatfmi.R
import com.velnevio.mydefaultpname.EventScribeApplication
import com.velnevio.mydefaultpname.architecture.domain.util.Result
import com.velnevio.mydefaultpname.banners.BannerViewBinder
import com.velnevio.mydefaultpname.base.BaseActivity
import dagger.android.AndroidInjection
import app.velrivik.data.LicenseData
import app.di2.DeviceParams
import app.di2.DeviceRegistrationParams
import app.util.AppHelper
import viewmodel.ViewModelFactory
import javax.inject.Inject

class LeadSettingsActivity : BaseActivity() {

    /**
     * These views are lateinit and carry ButterKnife ids, so reading any of them before
     * setContentViewAndBind in onCreate throws UninitializedPropertyAccessException.
     */
    @BindView(R.id.progress_bar) @android.annotation.SuppressLint("NonConstantResourceId") lateinit var progressbar: ProgressBar
    @BindView(R.id.lead_scan_mode_radio_scan_to_profile) @android.annotation.SuppressLint("NonConstantResourceId") lateinit var leadScanModeScanToProfileRadio: RadioButton
    @BindView(R.id.lead_scan_mode_radio_continuous_scan) @android.annotation.SuppressLint("NonConstantResourceId") lateinit var leadScanModeContinuousScanRadio: RadioButton
    @BindView(R.id.lead_scan_mode_radio_switch_background) @android.annotation.SuppressLint("NonConstantResourceId") lateinit var leadScanModeFrameLayout: FrameLayout
    @BindView(R.id.lead_get_license_radio_no_license) @android.annotation.SuppressLint("NonConstantResourceId") lateinit var leadGetLicenseNoLicenseRadio: RadioButton
    @BindView(R.id.lead_get_license_radio_license) @android.annotation.SuppressLint("NonConstantResourceId") lateinit var leadGetLicenseLicenseRadio: RadioButton
    @BindView(R.id.lead_get_licence_text_layout) @android.annotation.SuppressLint("NonConstantResourceId") lateinit var leadGetLicenceTextLayout: LinearLayout
    @BindView(R.id.lead_get_license_radio_switch_background) @android.annotation.SuppressLint("NonConstantResourceId") lateinit var leadGetLicenseFrameLayout: FrameLayout

    /**
     * Mirrors the last scan mode the view model reported. It starts false and falls back to false
     * on error, and the scan-mode click listeners read it to skip requests that would not change
     * anything.
     */
    private var continuousScan: Boolean = false
    /**
     * Mirrors whether the saved license has a positive id. It is false on error or when there is
     * no license, and the license click listeners use it to decide between requesting and
     * relinquishing.
     */
    private var hasLicense: Boolean = false

    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    /**
     * Assigned in onCreate right after injection, before any observer or listener that uses it is
     * registered.
     */
    private lateinit var viewModel: LeadSettingsViewModel

    override fun getLifecycleSource(): LifecycleOwner = this

    override fun getSavedStateOwner() = viewModelFactory

    override fun getViewModelSource(): ViewModelStoreOwner = this

    /**
     * Paired with onDataChanged: each observer calls this on SUCCESS and ERROR after having shown
     * the bar on LOADING. The guard leaves the view alone while the activity is finishing or
     * destroyed.
     */
    override fun hideLoading() {
        if (!isDestroyed && !isFinishing) {
            progressbar.visibility = View.INVISIBLE
        }
    }

    /**
     * Builds the action bar from conference and sets the lead retrieval settings title, then
     * installs the banner that BannerViewBinder resolves for the "Default" key.
     */
    override fun setupViews() {
        menuHelper = ActionBarFactory.create(0, conference)
        menuHelper.setTitle(resources.getString(R.string.lead_retrieval_settings))

        setBannerView(BannerViewBinder(appInfo, bannerView, analytics, tileHelper).resolveBanner("Default"))
    }

    /**
     * Called for every LOADING status from the four observers, making the progress bar visible
     * until hideLoading runs.
     */
    override fun onDataChanged() {
        if (!isDestroyed && !isFinishing) {
            progressbar.visibility = View.VISIBLE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes before super.onCreate, so viewModelFactory, which getSavedStateOwner
        // returns, is already set when the base class's onCreate runs.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentViewAndBind(R.layout.activity_lead_retrieval_settings)

        // ViewModelProvider scoped to this activity returns the same view model instance across
        // configuration changes, so pending results survive a rotation.
        viewModel = ViewModelProvider(this, viewModelFactory).get(LeadSettingsViewModel::class.java)

        viewModel.savedLicenseResult.observe(this, Observer {
            when (it.status) {
                Result.Status.LOADING ->
                    onDataChanged()
                Result.Status.SUCCESS -> {
                    hideLoading()

                    // A positive licenseId counts as holding a license. For example, 17 checks the
                    // license radio and sets hasLicense, while 0 checks the no-license radio and
                    // clears it.
                    val licenseData = it.data as LicenseData?
                    if (licenseData?.licenseId!! > 0) {
                        leadGetLicenseLicenseRadio.isChecked = true
                        // The checked option gets navBgColor text and the unchecked one
                        // navFgColor, the same rule updateRadioTextColor applies.
                        leadGetLicenseLicenseRadio.setTextColor(Color.parseColor(configInfo.navBgColor))
                        leadGetLicenseNoLicenseRadio.isChecked = false
                        leadGetLicenseNoLicenseRadio.setTextColor(Color.parseColor(configInfo.navFgColor))
                        hasLicense = true
                    } else {
                        leadGetLicenseNoLicenseRadio.isChecked = true
                        leadGetLicenseNoLicenseRadio.setTextColor(Color.parseColor(configInfo.navBgColor))
                        leadGetLicenseLicenseRadio.isChecked = false
                        leadGetLicenseLicenseRadio.setTextColor(Color.parseColor(configInfo.navFgColor))
                        hasLicense = false
                    }
                }
                // A failed read is shown as no license, so hasLicense stays false and the next tap
                // on the license radio requests one.
                Result.Status.ERROR -> {
                    hideLoading()

                    leadGetLicenseNoLicenseRadio.isChecked = true
                    leadGetLicenseNoLicenseRadio.setTextColor(Color.parseColor(configInfo.navBgColor))
                    leadGetLicenseLicenseRadio.isChecked = false
                    leadGetLicenseLicenseRadio.setTextColor(Color.parseColor(configInfo.navFgColor))
                    hasLicense = false
                }
            }
        })

        viewModel.scanModeResult.observe(this, Observer {
            when (it.status) {
                Result.Status.LOADING ->
                    onDataChanged()
                Result.Status.SUCCESS -> {
                    hideLoading()

                    // A successful result whose data is null leaves the radios and continuousScan
                    // unchanged.
                    val sp = it.data as Boolean?
                    if (sp != null) {
                        if (sp) {
                            leadScanModeContinuousScanRadio.isChecked = true
                            leadScanModeContinuousScanRadio.setTextColor(Color.parseColor(configInfo.navBgColor))
                            leadScanModeScanToProfileRadio.isChecked = false
                            leadScanModeScanToProfileRadio.setTextColor(Color.parseColor(configInfo.navFgColor))
                            continuousScan = true
                        } else {
                            leadScanModeScanToProfileRadio.isChecked = true
                            leadScanModeScanToProfileRadio.setTextColor(Color.parseColor(configInfo.navBgColor))
                            leadScanModeContinuousScanRadio.isChecked = false
                            leadScanModeContinuousScanRadio.setTextColor(Color.parseColor(configInfo.navFgColor))
                            continuousScan = false
                        }
                    }
                }
                // A failed read falls back to scan to profile, matching the default value of
                // continuousScan.
                Result.Status.ERROR -> {
                    hideLoading()

                    leadScanModeScanToProfileRadio.isChecked = true
                    leadScanModeScanToProfileRadio.setTextColor(Color.parseColor(configInfo.navBgColor))
                    leadScanModeContinuousScanRadio.isChecked = false
                    leadScanModeContinuousScanRadio.setTextColor(Color.parseColor(configInfo.navFgColor))
                    continuousScan = false
                }
            }
        })

        // Success and error both reload the saved license, so the license radios end up showing
        // the server's state whether or not the relinquish went through.
        viewModel.relinquishResult.observe(this, Observer {
            when (it.status) {
                Result.Status.LOADING ->
                    onDataChanged()
                Result.Status.SUCCESS -> {
                    hideLoading()

                    viewModel.getSavedLicense()
                }
                Result.Status.ERROR -> {
                    val error = it.error
                    // The toast text is the error's message, which may be null when the error
                    // carries none.
                    Toast.makeText(this, error?.message, Toast.LENGTH_SHORT).show()

                    hideLoading()
                    viewModel.getSavedLicense()
                }
            }
        })

        // Once a scan-mode change finishes or fails, this calls getSavedLicense, whose observer
        // refreshes the license radios and hasLicense.
        viewModel.setScanModeResult.observe(this, Observer {
            when (it.status) {
                Result.Status.LOADING ->
                    onDataChanged()
                Result.Status.SUCCESS -> {
                    hideLoading()

                    viewModel.getSavedLicense()
                }
                Result.Status.ERROR -> {
                    val error = it.error
                    Toast.makeText(this, error?.message, Toast.LENGTH_SHORT).show()

                    hideLoading()
                    viewModel.getSavedLicense()
                }
            }
        })

        // Only the license radios get this listener, so their text also recolors on any checked
        // change, including changes made by the observers. The scan-mode radios are colored
        // directly in their observer.
        leadGetLicenseNoLicenseRadio.setOnCheckedChangeListener { _, b -> updateRadioTextColor(this, leadGetLicenseNoLicenseRadio, b) }
        leadGetLicenseLicenseRadio.setOnCheckedChangeListener { _, b -> updateRadioTextColor(this, leadGetLicenseLicenseRadio, b) }

        // Tint the toggle backgrounds with the configured navigation colors.
        val drawable = leadScanModeFrameLayout.background as StateListDrawable
        // Casting the constant state to DrawableContainerState exposes the state list's child
        // drawables for recoloring. No mutate() call is made, so these edits apply to the shared
        // constant state, which other drawables loaded from the same resource can share.
        val cs = drawable.constantState as DrawableContainer.DrawableContainerState?
        val children = cs!!.children
        if (children != null && children.isNotEmpty()) {
            children[0].also {
                val gd = it as GradientDrawable
                gd.setColor(Color.parseColor(configInfo.navBgColor))
                // The stroke is 2.5 dp converted to pixels and truncated. At density 2.0 that is 5
                // px; at 1.5 it is 3.75, which becomes 3.
                gd.setStroke((2.5f * EventScribeApplication.getInstance().resources.displayMetrics.density).toInt(), Color.parseColor(configInfo.navFgColor))
            }
        }

        // The license toggle background is tinted exactly like the scan-mode frame above: first
        // child filled with navBgColor and stroked with navFgColor.
        val drawable1 = leadGetLicenseFrameLayout.background as StateListDrawable
        val cs1 = drawable1.constantState as DrawableContainer.DrawableContainerState?
        val children1 = cs1!!.children
        if (children1 != null && children1.isNotEmpty()) {
            children1[0].also {
                val gd = it as GradientDrawable
                gd.setColor(Color.parseColor(configInfo.navBgColor))
                gd.setStroke((2.5f * EventScribeApplication.getInstance().resources.displayMetrics.density).toInt(), Color.parseColor(configInfo.navFgColor))
            }
        }

        // For each radio background, only the child at index 1 is filled with navFgColor, and
        // index 0 keeps its colors from the resource. The state list must hold at least two
        // children, or this indexing throws.
        val drawable5 = leadScanModeScanToProfileRadio.background as StateListDrawable
        val cs5 = drawable5.constantState as DrawableContainer.DrawableContainerState?
        val children5 = cs5!!.children
        if (children5 != null && children5.isNotEmpty()) {
            children5[1].also {
                val gd = it as GradientDrawable
                gd.setColor(Color.parseColor(configInfo.navFgColor))
            }
        }

        val drawable7 = leadScanModeContinuousScanRadio.background as StateListDrawable
        val cs7 = drawable7.constantState as DrawableContainer.DrawableContainerState?
        val children7 = cs7!!.children
        if (children7 != null && children7.isNotEmpty()) {
            children7[1].also {
                val gd = it as GradientDrawable
                gd.setColor(Color.parseColor(configInfo.navFgColor))
            }
        }

        val drawable9 = leadGetLicenseNoLicenseRadio.background as StateListDrawable
        val cs9 = drawable9.constantState as DrawableContainer.DrawableContainerState?
        val children9 = cs9!!.children
        if (children9 != null && children9.isNotEmpty()) {
            children9[1].also {
                val gd = it as GradientDrawable
                gd.setColor(Color.parseColor(configInfo.navFgColor))
            }
        }

        val drawable11 = leadGetLicenseLicenseRadio.background as StateListDrawable
        val cs11 = drawable11.constantState as DrawableContainer.DrawableContainerState?
        val children11 = cs11!!.children
        if (children11 != null && children11.isNotEmpty()) {
            children11[1].also {
                val gd = it as GradientDrawable
                gd.setColor(Color.parseColor(configInfo.navFgColor))
            }
        }


        // This won't reapply if you reselect the current option.
        leadScanModeContinuousScanRadio.setOnClickListener {
            // Taps on the option that is already active send nothing. A real change goes through
            // setScanMode, and its outcome comes back through setScanModeResult.
            if (!continuousScan) viewModel.setScanMode(true)
        }
        leadScanModeScanToProfileRadio.setOnClickListener {
            if (continuousScan) viewModel.setScanMode(false)
        }
        // The initial scan-mode read runs after the click listeners are set. Its observer checks
        // one radio and sets continuousScan.
        viewModel.getScanMode()


        leadGetLicenseLicenseRadio.setOnClickListener {
            // A license is requested only when none is held. The device is identified by
            // Settings.Secure.ANDROID_ID together with AppHelper's device name.
            if (!hasLicense) {
                val deviceGuid = Settings.Secure.getString(contentResolver,
                        Settings.Secure.ANDROID_ID)
                val deviceName = AppHelper.getDeviceName()

                viewModel.getLicenseFromServer(DeviceParams(deviceGuid, deviceName))
            }
        }
        leadGetLicenseNoLicenseRadio.setOnClickListener {
            if (hasLicense) {
                val deviceGuid = Settings.Secure.getString(contentResolver,
                        Settings.Secure.ANDROID_ID)
                val deviceName = AppHelper.getDeviceName()

                // Relinquishing sends the same identifier pair as DeviceRegistrationParams, and
                // the outcome arrives through relinquishResult, which then reloads the saved
                // license.
                viewModel.relinquishLicense(DeviceRegistrationParams(deviceGuid, deviceName))
            }
        }

        // The initial license read fills in the license radios and hasLicense through the
        // savedLicenseResult observer.
        viewModel.getSavedLicense()

        // When the config's showLicenseSetting is zero the whole license section is hidden,
        // leaving only the scan mode choice visible.
        if (configInfo.velriVik.general.showLicenseSetting == 0) {
            leadGetLicenceTextLayout.visibility = View.GONE
            leadGetLicenseFrameLayout.visibility = View.GONE
        } else {
            // Any non-zero showLicenseSetting shows the license label and toggle.
            leadGetLicenceTextLayout.visibility = View.VISIBLE
            leadGetLicenseFrameLayout.visibility = View.VISIBLE
        }
    }

    companion object {

        /**
         * This lives in the companion object, so it takes the activity explicitly in order to read
         * configInfo. Checked radios get navBgColor text and unchecked ones navFgColor.
         */
        private fun updateRadioTextColor(activity: LeadSettingsActivity, radioButton: CompoundButton, checked: Boolean) {
            if (checked) {
                radioButton.setTextColor(Color.parseColor(activity.configInfo.navBgColor))
            } else {
                radioButton.setTextColor(Color.parseColor(activity.configInfo.navFgColor))
            }
        }
    }

}
