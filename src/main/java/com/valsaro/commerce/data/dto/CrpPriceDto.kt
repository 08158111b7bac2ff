/*
 * Carries a serializable price: down payment, monthly payment, contract term and promotions.
 */
package com.valsaro.commerce.data.dto

import kotlinx.serialization.Serializable

/**
 * Missing keys take the defaults, which are null or an empty promotions list.
 */
@Serializable
data class CrpPriceDto(
    val downPayment: Double? = null,
    val displayDownPayment: String? = null,
    val monthlyPayment: MonthlyPaymentDto? = null,
    val contractTerm: Int? = null,
    val crp: String? = null,
    val promotions: List<CrpPromotionDto>? = emptyList()
)
