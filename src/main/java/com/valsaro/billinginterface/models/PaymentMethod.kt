/*
 * Models a payment method as a code plus optional card or bank account details; Gson and
 * kotlinx.serialization both use the same JSON keys.
 */
package com.valsaro.billinginterface.models

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class PaymentMethod(
    @SerializedName("paymentMethodCode")
    val paymentMethodCode: String?,

    @SerializedName("creditCard")
    val creditCard: CreditCard?,

    @SerializedName("bankAccount")
    val bankAccount: BankAccount?
)
