/*
 * Carries optional monthly-payment pricing values, pairing numeric prices with display strings,
 * for kotlinx.serialization encoding and decoding.
 */
package com.valsaro.commerce.data.dto

import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so decoding still succeeds when input omits any field.
 */
@Serializable
data class MonthlyPaymentDto(
    val listPrice: Double? = null,
    val displayListPrice: String? = null,
    val salePrice: Double? = null,
    val displaySalePrice: String? = null,
    val discountPercent: Int? = null,
    val discountedMonthlyAmount: Double? = null,
    val rebateAmount: Double? = null,
)
