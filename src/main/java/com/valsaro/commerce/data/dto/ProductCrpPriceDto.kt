/*
 * Holds a serializable price breakdown: down payment, monthly payment, contract term and
 * promotions.
 */
package com.valsaro.commerce.data.dto

import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so JSON that omits a key still decodes.
 */
@Serializable
data class ProductCrpPriceDto(
    val downPayment: Double? = null,
    val displayDownPayment: String? = null,
    val monthlyPayment: FrpPriceDto? = null,
    val contractTerm: Long? = null,
    val crp: String? = null,
    val promotions: List<CrpPromotionsDto>? = null
)
