/*
 * Holds a returned cart; every field is non-null with no default, so kotlinx decoding requires
 * each key to be present.
 */
package com.valsaro.feature.commerceinterface.models

import kotlinx.serialization.Serializable

@Serializable
data class CartResponse(
    val cartCreatedDate: String,
    val cartId: String,
    val extCartId: String,
    val cartMetaData: List<CartItemMetaData>,
    val priceSummary: CartPriceSummary,
    val cartItems: List<CreateCartItem>
)
