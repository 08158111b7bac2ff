/*
 * Describes one savings line: a numeric amount plus display and label text.
 */
package com.valsaro.commerce.domain.model.cart

import kotlinx.serialization.Serializable

@Serializable
data class SavingsItem(
    val amount: Double,
    val display: String,
    val label: String
)
