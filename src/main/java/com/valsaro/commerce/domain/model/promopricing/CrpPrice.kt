/*
 * Serializable price holding a down payment, its display text, a monthly payment and a contract
 * term, each of which may be null.
 */
package com.valsaro.commerce.domain.model.promopricing

import kotlinx.serialization.Serializable

@Serializable
data class CrpPrice(
    val downPayment: Double?,
    val displayDownPayment: String?,
    val monthlyPayment: MonthlyPayment?,
    val contractTerm: Int?,
    val crp: String?
)
