package com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadedit

import app.di2.FilterLeadListUseCase
import app.di2.GetFilteredLeadsUseCase
import app.di2.GetLeadCategoriesUseCase
import app.di2.GetLeadUseCase
import app.di2.LeadAccountQueryUseCase
import app.di2.LookupLeadUseCase
import app.di2.SaveLeadUseCase
import com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadlist.LeadListViewModel
import javax.inject.Provider
import stateusecase.GetStatesForCountryUseCase

/**
 * Provides the lead edit view model (kind 0) or the lead list view model (any other kind). The
 * four providers give the view model's four use cases, in constructor order; each get() builds a
 * new view model.
 */
class LeadEditFactory(
    private val firstProvider: Provider<*>,
    private val secondProvider: Provider<*>,
    private val thirdProvider: Provider<*>,
    private val fourthProvider: Provider<*>,
    val kind: Int
) : Provider<Any> {

    override fun get(): Any {
        return when (kind) {
            0 -> LeadEditViewModel(
                firstProvider.get() as LeadAccountQueryUseCase,
                secondProvider.get() as GetStatesForCountryUseCase,
                thirdProvider.get() as SaveLeadUseCase,
                fourthProvider.get() as LookupLeadUseCase
            )
            else -> LeadListViewModel(
                firstProvider.get() as GetLeadCategoriesUseCase,
                secondProvider.get() as GetFilteredLeadsUseCase,
                thirdProvider.get() as FilterLeadListUseCase,
                fourthProvider.get() as GetLeadUseCase
            )
        }
    }
}
