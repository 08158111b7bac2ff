package com.valsaro.commerce.domain.model.cart

/**
 * Domain model representing a request to remove an item from the cart.
 *
 * @property lineId Line-level cart item ID
 * @property accessoryId Accessory cart item ID
 * @property cartId The cart ID
 */
data class RemoveFromCartRequest(
    val lineId: String?,
    val accessoryId: String?,
    val cartId: String
)
