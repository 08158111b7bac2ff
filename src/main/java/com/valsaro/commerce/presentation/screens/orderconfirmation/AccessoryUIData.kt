/*
 * Holds one accessory's image URL, family name, quantity and color as a serializable, immutable
 * value.
 */
package com.valsaro.commerce.presentation.screens.orderconfirmation

import kotlinx.serialization.Serializable

@Serializable
data class AccessoryUIData(
    val imageUrl: String,
    val familyName: String,
    val quantity: Int,
    val color: String
)
