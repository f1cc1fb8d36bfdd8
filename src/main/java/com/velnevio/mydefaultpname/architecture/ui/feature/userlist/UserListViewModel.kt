/*
 * Holds the user list use case and the LiveData that carries each Result to the screen.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.userlist

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.velnevio.mydefaultpname.architecture.domain.util.Result as Resource
import usecase.GetUserListUseCase

class UserListViewModel(getUserListUserCase: GetUserListUseCase) : ViewModel() {

    val useCase = getUserListUserCase

    private val resultLiveData: MutableLiveData<Resource<*>> = MutableLiveData()

    val result: MutableLiveData<Resource<*>>
        get() = resultLiveData

    fun publishResult(result: Resource<*>) {
        // Assigning value calls LiveData.setValue, so publishResult must be called on the main
        // thread.
        resultLiveData.value = result
    }

}
