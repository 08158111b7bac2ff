/*
 * Serializable cost that pairs a numeric amount with its display text, and prints both fields.
 */
package com.valsaro.commerce.data.dto

import kotlinx.serialization.Serializable

@Serializable
data class CostDto(

    val amount: Double,
    val display: String
) {
    override fun toString(): String {
        val amount = this.amount
        val display = this.display
        return "CostDto(amount=$amount, display=$display)"
    }
}
