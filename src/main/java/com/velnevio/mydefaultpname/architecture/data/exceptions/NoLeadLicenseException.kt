package com.velnevio.mydefaultpname.architecture.data.exceptions

/**
 * Thrown when no lead retrieval licence is stored for the current event, client and account.
 */
class NoLeadLicenseException : Exception()
