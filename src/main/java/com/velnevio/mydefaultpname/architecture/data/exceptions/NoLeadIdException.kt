package com.velnevio.mydefaultpname.architecture.data.exceptions

/**
 * Thrown when a lead task has no lead id to work on.
 */
class NoLeadIdException : Exception()
