/*
 * Pairs a list of presenter records with a string-keyed pdf map.
 */
package com.velnevio.mydefaultpname.presenters

data class PresentersWithPdf(var presenterDataList: List<PresenterData>, var pdf: Map<String, Any>)
