/*
 * Describes one scheduled payment held in PaymentArrangement.installments; date and status stay
 * raw strings, unparsed here.
 */
package com.valsaro.paymentinterface.models

import kotlinx.serialization.Serializable

@Serializable
data class Installment(
    val amount: Double,
    val date: String,
    val paymentMethod: PaymentMethod,
    val securedPA: Boolean,
    val status: String
)
