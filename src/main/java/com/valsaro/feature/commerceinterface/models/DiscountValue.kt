/*
 * Serializable discount: a Long amount with currency, display text and contractRequency.
 */
package com.valsaro.feature.commerceinterface.models

import kotlinx.serialization.Serializable

@Serializable
data class DiscountValue(
    val amount: Long,
    val currency:String,
    val display:String,
    val contractRequency:String,
)
