/*
 * Models a payment-plan price with all-optional fields for kotlinx serialization.
 */
package com.valsaro.commerce.domain.model

import kotlinx.serialization.Serializable

/**
 * Promotions defaults to an empty list but still accepts an explicit null.
 */
@Serializable
data class CrpPrice(
    val downPayment: Double? = null,
    val displayDownPayment: String? = null,
    val monthlyPayment: CrpMonthlyPayment? = null,
    val contractTerm: Int? = null,
    val crp: String? = null,
    val promotions: List<PromotionDetail>? = emptyList()
)
