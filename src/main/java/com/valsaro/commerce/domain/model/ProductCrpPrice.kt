/*
 * Serializable contract price model: numeric and display down payment, monthly payment, term, and
 * promotions.
 */
package com.valsaro.commerce.domain.model

import kotlinx.serialization.Serializable

@Serializable
data class ProductCrpPrice(
    val downPayment: Double?,
    val displayDownPayment: String?,
    val monthlyPayment: FrpPrice?,
    val contractTerm: Long?,
    val crp: String?,
    val promotions: List<Promotions>?
)
