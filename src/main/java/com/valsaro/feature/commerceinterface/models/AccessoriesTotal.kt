/*
 * Serializable accessory totals, pairing a monthly Price with a pay-now PayNowPrice.
 */
package com.valsaro.feature.commerceinterface.models

import kotlinx.serialization.Serializable

@Serializable
data class AccessoriesTotal(
    val monthlyPrice: Price,
    val payNowPrice: PayNowPrice,
)
