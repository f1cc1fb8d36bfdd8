package com.velnevio.mydefaultpname.architecture.ui.feature.lms.home

import com.velnevio.mydefaultpname.architecture.ui.feature.userlist.UserListViewModel
import javax.inject.Provider
import tilescreen.GetTileScreenDataUseCase
import usecase.GetUserListUseCase

/**
 * Provides, by kind, the learning home view model (0), the user list view model (1) or the base
 * URL of the lead server's API (any other kind). For kinds 0 and 1 the dependency is the provider
 * of the view model's use case; for the URL it is the module and is not read.
 */
class LmsHomeFactory(private val dependency: Any, val kind: Int) : Provider<Any> {

    override fun get(): Any {
        return when (kind) {
            0 -> LmsHomeViewModel((dependency as Provider<*>).get() as GetTileScreenDataUseCase)
            1 -> UserListViewModel((dependency as Provider<*>).get() as GetUserListUseCase)
            else -> LEAD_SERVER_URL
        }
    }

    private companion object {
        const val LEAD_SERVER_URL = "https://www.lead-upload.example/"
    }
}
