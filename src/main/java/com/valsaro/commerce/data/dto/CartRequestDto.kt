/*
 * Serializable cart request where every field defaults to null, so any field may be left out.
 */
package com.valsaro.commerce.data.dto

import kotlinx.serialization.Serializable

@Serializable
data class CartRequestDto(
    val cartId:String? = null,
    val characteristics: List<CharacteristicDataDto>? = null,
    val cartItems:List<CartItemDataDto>? = null
)
