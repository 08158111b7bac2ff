/*
 * Bundles a cart that may be null with its notifications and a token into one serializable value.
 */
package com.valsaro.commerce.domain.model.cart.addtocart

import com.valsaro.commerce.domain.model.cart.Cart
import com.valsaro.commerce.domain.model.cart.Notification
import kotlinx.serialization.Serializable

@Serializable
data class AddToCart(
    val cart: Cart?,
    val notifications: List<Notification>,
    val token: String
)
