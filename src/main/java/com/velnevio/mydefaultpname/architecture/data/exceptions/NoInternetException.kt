package com.velnevio.mydefaultpname.architecture.data.exceptions

/**
 * Thrown when a task needs the network and the device is offline.
 */
class NoInternetException : Exception()
