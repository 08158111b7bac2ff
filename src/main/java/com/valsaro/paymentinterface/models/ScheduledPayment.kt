/*
 * Holds one payment's amount, its date as a string and the payment method, and can be serialized
 * with kotlinx.serialization.
 */
package com.valsaro.paymentinterface.models

import kotlinx.serialization.Serializable

@Serializable
data class ScheduledPayment(
    val amount: Double,
    val date: String,
    val paymentMethod: PaymentMethod
)
