/*
 * Runs lead use cases and publishes each outcome into its own LiveData holder for the screen to
 * observe. Each request method builds its params and passes them to a ContactHelper, together with
 * a lambda that calls the use case. It then subscribes to the helper's subject and forwards every
 * emitted Resource to a companion post method, which writes it into one private holder. Requests
 * do not depend on each other. Each holder keeps only the latest value posted to it.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadlist

import androidx.lifecycle.MutableLiveData
import app.ui.ApiViewModel
import com.velnevio.mydefaultpname.architecture.domain.util.Result as Resource
import app.intents.ContactHelper
import app.di2.FilterLeadListUseCase as GetCategoryListUseCase
import app.di2.GetFilteredLeadsUseCase
import app.di2.GetLeadCategoriesUseCase as GetLeadListUseCase
import app.di2.GetLeadUseCase
import app.di2.LeadCategoryFilterParams
import app.di2.LeadFilterParams
import app.di2.GetLeadParams
import app.net.protocol.EmptyParams
import com.velnevio.mydefaultpname.architecture.domain.model.velrivik.Lead

/**
 * getLeadListUseCase is typed by the alias of GetLeadCategoriesUseCase, and getCategoryListUseCase
 * by the alias of FilterLeadListUseCase.
 */
class LeadListViewModel(
    val getLeadListUseCase: GetLeadListUseCase,
    val getFilteredLeadListUseCase: GetFilteredLeadsUseCase,
    val getCategoryListUseCase: GetCategoryListUseCase,
    val getLeadUseCase: GetLeadUseCase
): ApiViewModel() {
    private val leadListData = MutableLiveData<Resource<*>>()
    private val filteredLeadListData = MutableLiveData<Resource<*>>()
    private val categoryLeadListData = MutableLiveData<Resource<*>>()

    // Two further live data holders are created here but never kept or exposed
    init {
        MutableLiveData<Resource<*>>()
        MutableLiveData<Resource<*>>()
    }

    private val categoryListData = MutableLiveData<Resource<*>>()


    fun getLeadListData() {
        // The full list needs no parameters, so the helper gets null and the use case gets
        // EmptyParams.
        ContactHelper(null, { getLeadListUseCase.execute(EmptyParams()) }).getSubject().subscribe { postLeadListData(this, it) }
    }

    fun getFilteredLeadListData(filterBy: String, filterText: String, leadList: List<Lead>) {
        val params = LeadFilterParams(filterBy, filterText, leadList)
        // The same params instance is given to the helper and captured by the lambda, so both see
        // one filter and list.
        ContactHelper(params, { getFilteredLeadListUseCase.execute(params) }).getSubject().subscribe { postFilteredLeadListData(this, it) }
    }

    fun getCategoryLeadListData(filterBy: String, filterText: String, leadList: List<Lead>) {
        val params = LeadCategoryFilterParams(filterBy, filterText, leadList)
        ContactHelper(params, { getCategoryListUseCase.execute(params) }).getSubject().subscribe { postCategoryLeadListData(this, it) }
    }

    /**
     * Fetches one lead by account id; its Resource goes to categoryListData.
     */
    fun getLead(leadAccountId: String?) {
        val params = GetLeadParams(leadAccountId)
        // This holder is read through getCategoryListLiveData, while category-filter results from
        // getCategoryLeadListData go to categoryLeadListData instead.
        ContactHelper(params, { getLeadUseCase.execute(params) }).getSubject().subscribe { postCategoryListData(this, it) }
    }

    fun getLeadListLiveData(): MutableLiveData<Resource<*>> = leadListData

    fun getFilteredLeadListLiveData(): MutableLiveData<Resource<*>> = filteredLeadListData

    fun getCategoryListLiveData(): MutableLiveData<Resource<*>> = categoryListData

    fun getCategoryLeadListLiveData(): MutableLiveData<Resource<*>> = categoryLeadListData


    companion object {
        @JvmStatic
        fun postLeadListData(viewModel: LeadListViewModel, result: Resource<*>) {
            viewModel.leadListData.postValue(result)
        }

        @JvmStatic
        fun postFilteredLeadListData(viewModel: LeadListViewModel, result: Resource<*>) {
            viewModel.filteredLeadListData.postValue(result)
        }

        @JvmStatic
        fun postCategoryListData(viewModel: LeadListViewModel, result: Resource<*>) {
            viewModel.categoryListData.postValue(result)
        }

        @JvmStatic
        fun postCategoryLeadListData(viewModel: LeadListViewModel, result: Resource<*>) {
            viewModel.categoryLeadListData.postValue(result)
        }
    }
}
