/*
 * Serializable monthly line item holding display and checkout texts, prices as strings, and three
 * boolean flags.
 */
package com.valsaro.feature.commerceinterface.models

import kotlinx.serialization.Serializable

@Serializable
data class MonthlyItem(
    val title: String,
    val titleCheckout: String,
    val subTitle: String,
    val price: String,
    val priceCheckout: String,
    val isDiscount: Boolean,
    val isSimKit: Boolean,
    val showZero: Boolean
)
