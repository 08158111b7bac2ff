/*
 * Serializable discount pairing a Double amount with display text, without currency.
 */
package com.valsaro.feature.commerceinterface.models

import kotlinx.serialization.Serializable

@Serializable
data class DiscountValueProduct(
    val amount: Double,
    val display:String
)
