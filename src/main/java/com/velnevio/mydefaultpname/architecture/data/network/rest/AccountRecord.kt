package com.velnevio.mydefaultpname.architecture.data.network.rest

/**
 * Marks a lead service call whose request carries the client's account record (the lead list is
 * asked for by clientID). Kept at run time, so Retrofit's Invocation exposes it to interceptors.
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION)
annotation class AccountRecord
