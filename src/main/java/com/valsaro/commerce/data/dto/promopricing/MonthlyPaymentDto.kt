/*
 * Carries promotional monthly payment prices and discount figures as a serializable data holder
 * with no logic of its own.
 */
package com.valsaro.commerce.data.dto.promopricing

import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so decoding still succeeds when any key is missing.
 */
@Serializable
data class MonthlyPaymentDto(
    val listPrice: Double? = null,
    val displayListPrice: String? = null,
    val salePrice: Double? = null,
    val displaySalePrice: String? = null,
    val discountPercent: Int? = null,
    val discountedMonthlyAmount: Double? = null,
    val rebateAmount: Double? = null
)
