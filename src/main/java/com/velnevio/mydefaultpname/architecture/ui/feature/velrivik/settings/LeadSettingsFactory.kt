package com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.settings

import app.di2.FetchLeadCountUseCase
import app.di2.FetchLeadSummaryUseCase
import app.di2.RegisterDeviceUseCase
import app.di2.RegisterDeviceUseCase2
import app.di2.SetSyncFlagUseCase
import javax.inject.Provider

/**
 * Provides a new lead settings view model on each get(), its five use cases taken from the five
 * providers in constructor order.
 */
class LeadSettingsFactory(
    private val savedLicenseProvider: Provider<*>,
    private val licenseFromServerProvider: Provider<*>,
    private val relinquishLicenseProvider: Provider<*>,
    private val getScanModeProvider: Provider<*>,
    private val setScanModeProvider: Provider<*>
) : Provider<Any> {

    override fun get(): Any {
        return LeadSettingsViewModel(
            savedLicenseProvider.get() as FetchLeadSummaryUseCase,
            licenseFromServerProvider.get() as RegisterDeviceUseCase2,
            relinquishLicenseProvider.get() as RegisterDeviceUseCase,
            getScanModeProvider.get() as FetchLeadCountUseCase,
            setScanModeProvider.get() as SetSyncFlagUseCase
        )
    }
}
