package com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadlist

import androidx.lifecycle.a0_2
import app.ui.ApiViewModel
import com.velnevio.mydefaultpname.architecture.domain.util.Result as Resource
import app.intents.ContactHelper
import usecase.GetCategoryListUseCase
import app.di2.GetFilteredLeadsUseCase
import usecase.GetLeadListUseCase
import app.di2.GetLeadUseCase
import app.di2.LeadCategoryFilterParams
import app.di2.LeadFilterParams

/**
 * Holds one live data holder per lead list query. Each fetch posts its Resource only into its own
 * holder, so observers of one list never receive another list's result.
 */
class LeadListViewModel(
    val getLeadListUseCase: GetLeadListUseCase,
    val getFilteredLeadListUseCase: GetFilteredLeadsUseCase,
    val getCategoryListUseCase: GetCategoryListUseCase,
    val getLeadUseCase: GetLeadUseCase
): ApiViewModel() {
    private val leadListData = a0_2<Resource<*>>()
    private val filteredLeadListData = a0_2<Resource<*>>()
    private val categoryLeadListData = a0_2<Resource<*>>()

    // Two further live data holders are created here but never kept or exposed
    init {
        a0_2<Resource<*>>()
        a0_2<Resource<*>>()
    }

    private val categoryListData = a0_2<Resource<*>>()


    fun getLeadListData() {
        ContactHelper(null, { getLeadListUseCase.execute(null) }).getSubject().subscribe { postLeadListData(this, it) }
    }

    /**
     * The same params object is given to the runner and to the use case, so both see the same
     * filter and source list.
     */
    fun getFilteredLeadListData(filterBy: String, filterText: String, leadList: List<*>) {
        val params = LeadFilterParams(filterBy, filterText, leadList)
        ContactHelper(params, { getFilteredLeadListUseCase.execute(params) }).getSubject().subscribe { postFilteredLeadListData(this, it) }
    }

    /**
     * The result goes to the category lead list holder, not to categoryListData, which is only
     * filled through postCategoryListData.
     */
    fun getCategoryLeadListData(filterBy: String, filterText: String, leadList: List<*>) {
        val params = LeadCategoryFilterParams(filterBy, filterText, leadList)
        ContactHelper(params, { getCategoryListUseCase.execute(params) }).getSubject().subscribe { postCategoryLeadListData(this, it) }
    }

    fun getLeadListLiveData(): a0_2<Resource<*>> = leadListData

    fun getFilteredLeadListLiveData(): a0_2<Resource<*>> = filteredLeadListData

    fun getCategoryListLiveData(): a0_2<Resource<*>> = categoryListData

    fun getCategoryLeadListLiveData(): a0_2<Resource<*>> = categoryLeadListData


    /**
     * These post helpers take the view model explicitly and are JvmStatic, so they can be called
     * as plain static methods from Java or from outside the instance.
     */
    companion object {
        @JvmStatic
        fun postLeadListData(viewModel: LeadListViewModel, result: Resource<*>) {
            viewModel.leadListData.g(result)
        }

        @JvmStatic
        fun postFilteredLeadListData(viewModel: LeadListViewModel, result: Resource<*>) {
            viewModel.filteredLeadListData.g(result)
        }

        @JvmStatic
        fun postCategoryListData(viewModel: LeadListViewModel, result: Resource<*>) {
            viewModel.categoryListData.g(result)
        }

        @JvmStatic
        fun postCategoryLeadListData(viewModel: LeadListViewModel, result: Resource<*>) {
            viewModel.categoryLeadListData.g(result)
        }
    }
}
