/*
 * Holds one tax amount as a currency, a numeric value and separate display text, none of them
 * nullable.
 */
package com.valsaro.commerce.domain.model.cart

import kotlinx.serialization.Serializable

@Serializable
data class TaxItem(
    val currency: String,
    val amount: Double,
    val display: String
)
