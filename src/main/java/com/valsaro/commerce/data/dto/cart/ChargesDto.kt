/*
 * Serializable cart charges holder; currentCharges defaults to null when absent.
 */
package com.valsaro.commerce.data.dto.cart

import kotlinx.serialization.Serializable

@Serializable
data class ChargesDto(
    val currentCharges: CurrentChargesDto? = null,
)
