/*
 * Holds future savings as a list of line items alongside a separate total.
 */
package com.valsaro.commerce.domain.model.cart

import kotlinx.serialization.Serializable

@Serializable
data class SavingsFuture(
    val items: List<SavingsItem>,
    val total: Double
)
