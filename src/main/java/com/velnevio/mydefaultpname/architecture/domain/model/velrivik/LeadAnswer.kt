/*
 * Holds a question id with the answer strings given for it, empty by default.
 */
package com.velnevio.mydefaultpname.architecture.domain.model.velrivik

import java.io.Serializable

data class LeadAnswer(val questionId : Int, val answers : ArrayList<String> = ArrayList<String>()) : Serializable
