/*
 * Pairs a numeric amount with its display string for serialization.
 */
package com.valsaro.commerce.domain.model

import kotlinx.serialization.Serializable

@Serializable
data class Cost(
    val amount: Double,
    val display: String
)
