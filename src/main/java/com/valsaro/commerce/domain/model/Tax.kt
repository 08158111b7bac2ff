/*
 * Serializable tax entry pairing a numeric amount with its display string.
 */
package com.valsaro.commerce.domain.model

import kotlinx.serialization.Serializable

@Serializable
data class Tax(
    val amount: Double,
    val display: String
)
