/*
 * Models a payment arrangement for Gson and kotlinx.serialization; SerializedName keys equal the
 * property names.
 */
package com.valsaro.billinginterface.models

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * Every field is nullable with no default, so readers must null-check each.
 */
@Serializable
data class PaymentArrangement(
    @SerializedName("eligible")
    val eligible: Boolean?,
    @SerializedName("exists")
    val exists: Boolean?,
    @SerializedName("pastDueAmountGreaterThan30days")
    val pastDueAmountGreaterThan30days: Double?,
    @SerializedName("autoPayOnHold")
    val autoPayOnHold: Boolean?,
    @SerializedName("installments")
    val installments: List<Installment>?
){}
