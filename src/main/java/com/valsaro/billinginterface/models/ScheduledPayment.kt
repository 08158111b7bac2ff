package com.valsaro.billinginterface.models

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * Represents a scheduled payment.
 */
@Serializable
data class ScheduledPayment(
    @SerializedName("amount")
    val amount: Double?,
    
    @SerializedName("date")
    val date: String?,
    
    @SerializedName("paymentMethod")
    val paymentMethod: PaymentMethod?
)
