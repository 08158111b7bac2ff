/*
 * Holds one cart item as decoded by kotlinx.serialization; every field is nullable and defaults to
 * null, so absent keys still decode.
 */
package com.valsaro.commerce.data.dto.cart

import kotlinx.serialization.Serializable

@Serializable
data class ItemDto(
    val title: String? = null,
    val titleCheckout: String? = null,
    val subTitle: String? = null,
    val price: String? = null,
    val priceCheckout: String? = null,
    val isDiscount: Boolean? = null,
    val isSimKit: Boolean? = null,
    val showZero: Boolean? = null,
)
