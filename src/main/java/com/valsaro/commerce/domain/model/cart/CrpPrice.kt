/*
 * Serializable pricing that carries the down payment both as a number and as display text, plus a
 * monthly payment, contract term and crp string.
 */
package com.valsaro.commerce.domain.model.cart

import kotlinx.serialization.Serializable

@Serializable
data class CrpPrice(
    val downPayment: Double,
    val displayDownPayment: String,
    val monthlyPayment: MonthlyPayment,
    val contractTerm: Int,
    val crp: String
)
