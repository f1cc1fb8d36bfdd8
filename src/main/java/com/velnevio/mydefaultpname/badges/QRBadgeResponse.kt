/*
 * Gson model of the reply to a badge QR submission. Only the transaction message can be read from
 * outside, while the action and status stay private.
 */
package com.velnevio.mydefaultpname.badges

import com.google.gson.annotations.SerializedName

data class QRBadgeResponse(
    @SerializedName("action")
    private val action: String,
    @SerializedName("transactionStatus")
    private val transactionStatus: Int,
    @SerializedName("transactionMessage")
    private val transactionMessage: String
) {
    fun getTransactionMessage(): String = transactionMessage
}
