/*
 * Nullable charge date string plus a nullable PaymentMethod, with matching JSON keys under both
 * Gson and kotlinx.serialization.
 */
package com.valsaro.billinginterface.models

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class EnrollmentDetails(
    @SerializedName("chargeDate")
    val chargeDate: String?,

    @SerializedName("paymentMethod")
    val paymentMethod: PaymentMethod?,
)
