package com.velnevio.mydefaultpname.architecture.domain.util

import results.ResourceError

/**
 * The state of one piece of data loaded in the background: still loading, loaded with its data,
 * or failed with an error. Observers switch on [status]; [data] is set on success and [error] on
 * failure.
 */
data class Result<out T>(val status: Status, val data: T?, val error: ResourceError?) {

    enum class Status {
        LOADING,
        SUCCESS,
        ERROR
    }
}
