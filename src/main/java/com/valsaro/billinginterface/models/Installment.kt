/*
 * Maps one installment JSON object onto nullable fields that Gson and kotlinx.serialization both
 * read under the same keys.
 */
package com.valsaro.billinginterface.models

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * Gson leaves absent keys null, but kotlinx.serialization treats properties without defaults as
 * required.
 */
@Serializable
data class Installment(
    @field:SerializedName("amount")
    val amount: Double?,
    @field:SerializedName("date")
    val date: String?,
    @field:SerializedName("status")
    val status: String?,
    @field:SerializedName("securedPA")
    val securedPA: Boolean?,
    @field:SerializedName("paymentMethod")
    val paymentMethod: PaymentMethod?,
    @field:SerializedName("installmentNumber")
    val installmentNumber: Int?,
)
