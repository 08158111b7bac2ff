/*
 * Carries the cart response payload; only the cart is required when decoding.
 */
package com.valsaro.commerce.data.dto.cart.addtocart

import com.valsaro.commerce.data.dto.cart.CartDto
import com.valsaro.commerce.data.dto.cart.NotificationDto
import kotlinx.serialization.Serializable

/**
 * Absent notifications or token decode as null.
 */
@Serializable
data class CartResponseDto(
    val cart: CartDto,
    val notifications: List<NotificationDto>? = null,
    val token: String? = null,
)
