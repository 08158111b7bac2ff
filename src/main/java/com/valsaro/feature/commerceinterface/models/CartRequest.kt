/*
 * Describes a cart request whose fields are all nullable and default to null, so any of them may
 * be left out.
 */
package com.valsaro.feature.commerceinterface.models

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class CartRequest(
    @SerializedName("cartId")
    val cartId: String? = null,
    val characteristics: List<Characterstic>? = null,
    @SerializedName("cartItems")
    val cartItems: List<CartItemData>? = null
)
