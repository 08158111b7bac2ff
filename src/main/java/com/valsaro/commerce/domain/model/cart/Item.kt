/*
 * Holds one cart entry's display fields, with prices kept as text rather than numbers.
 */
package com.valsaro.commerce.domain.model.cart

import kotlinx.serialization.Serializable

/**
 * No property has a default, so decoding fails if any field is missing from the input.
 */
@Serializable
data class Item(
    val isDiscount: Boolean,
    val isSimKit: Boolean,
    val price: String,
    val priceCheckout: String,
    val showZero: Boolean,
    val subTitle: String,
    val title: String,
    val titleCheckout: String
)
