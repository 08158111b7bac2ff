/*
 * Serializable value pairing a list of savings items with a single total amount.
 */
package com.valsaro.commerce.domain.model.cart

import kotlinx.serialization.Serializable

@Serializable
data class SavingsToday(
    val items: List<SavingsItem>,
    val total: Double,
)
