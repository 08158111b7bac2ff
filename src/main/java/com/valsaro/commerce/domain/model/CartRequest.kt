/*
 * Optional cart id with cart-level characteristics and items; every field defaults to null.
 */
package com.valsaro.commerce.domain.model

data class CartRequest(
    val cartId: String? = null,
    val characteristics: List<CharacteristicData>? = null,
    val cartItems: List<CartItemData>? = null
)
