/*
 * Serializable response to adding a plan: the updated cart plus a token, neither with a default.
 */
package com.valsaro.commerce.data.dto.cart

import kotlinx.serialization.Serializable

@Serializable
data class AddPlanToCartResponseDto(
    val cart: CartDto,
    val token: String
)
