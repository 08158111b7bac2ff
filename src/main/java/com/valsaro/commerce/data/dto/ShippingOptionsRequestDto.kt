/*
 * Serializable request body naming the cart, zip code and proximity for shipping options.
 */
package com.valsaro.commerce.data.dto

import kotlinx.serialization.Serializable

@Serializable
data class ShippingOptionsRequestDto(
    val cartId: String,
    val zipCode: String,
    val proximity: String
)
