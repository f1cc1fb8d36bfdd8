/*
 * Base ViewModel whose subclasses get apiService, read from ServiceLocator once as each instance
 * is built.
 */
package app.ui

import androidx.lifecycle.ViewModel
import app.service.ServiceLocator
import com.velnevio.mydefaultpname.data.ApiService

abstract class ApiViewModel : ViewModel() {
    protected val apiService: ApiService

    init {
        apiService = ServiceLocator.apiService
    }
}
