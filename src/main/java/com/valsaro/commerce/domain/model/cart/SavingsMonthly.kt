/*
 * Serializable value pairing a list of savings items with an integer terms count and a total
 * amount.
 */
package com.valsaro.commerce.domain.model.cart

import kotlinx.serialization.Serializable

@Serializable
data class SavingsMonthly(
    val items: List<SavingsItem>,
    val terms: Int,
    val total: Double,
)
