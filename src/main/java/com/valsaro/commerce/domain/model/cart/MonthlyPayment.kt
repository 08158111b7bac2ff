/*
 * Serializable record pairing numeric list and sale prices with their display text, a discount
 * percent and two nullable amounts.
 */
package com.valsaro.commerce.domain.model.cart

import kotlinx.serialization.Serializable

@Serializable
data class MonthlyPayment(
    val listPrice: Double,
    val displayListPrice: String,
    val salePrice: Double,
    val displaySalePrice: String,
    val discountPercent: Int,
    val discountedMonthlyAmount: Double?,
    val rebateAmount: Double?
)
