/*
 * Serializable price pairing a numeric amount with the text shown for it.
 */
package com.valsaro.feature.commerceinterface.models

import kotlinx.serialization.Serializable

@Serializable
data class PriceItem(
    val `amount`: Double,
    val `display`: String
)
