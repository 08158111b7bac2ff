/*
 * Serializable record of one past payment: its amount and date string.
 */
package com.valsaro.paymentinterface.models

import kotlinx.serialization.Serializable

@Serializable
data class PaymentHistory(
    val amount: Double,
    val date: String
)
