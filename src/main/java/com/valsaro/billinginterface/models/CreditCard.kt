/*
 * Card number, type and expiry as nullable strings; Gson and kotlinx.serialization both map them
 * to the same JSON keys.
 */
package com.valsaro.billinginterface.models

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class CreditCard(
    @SerializedName("cardNumber")
    val cardNumber: String?,

    @SerializedName("type")
    val type: String?,

    @SerializedName("expirationMonthYear")
    val expirationMonthYear: String?,
)
