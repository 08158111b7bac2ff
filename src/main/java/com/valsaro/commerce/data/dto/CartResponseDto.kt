/*
 * Serializable response holder that carries a single text field, sample.
 */
package com.valsaro.commerce.data.dto

import kotlinx.serialization.Serializable

@Serializable
data class CartResponseDto(
    val sample: String
)
