/*
 * Holds nullable presenter details and name parts as a value type with generated equality, copy
 * and toString.
 */
package com.velnevio.mydefaultpname.posters

data class PosterPresenterModel(
    val presenterType: String?,
    val presenterName: String?,
    val presenterOrg: String?,
    val presenterUrl: String?,
    val firstName: String?,
    val middleName: String?,
    val lastName: String?,
    val pronouns: String?
)
