package com.velnevio.mydefaultpname.appUpdate

/**
 * The answer of the app store check ([com.velnevio.mydefaultpname.data.ApiService.appUpdate]).
 * No screen reads its fields yet, so none are mapped.
 */
class UpdateData
