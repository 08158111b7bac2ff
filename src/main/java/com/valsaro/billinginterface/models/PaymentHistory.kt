/*
 * Pairs a nullable amount with a date kept as a raw String, readable by both serializers.
 */
package com.valsaro.billinginterface.models

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class PaymentHistory(
    @SerializedName("amount") val amount : Double?,
    @SerializedName("date") val date : String?
)
