/*
 * Serializable wrapper holding one sale price, which may be null.
 */
package com.valsaro.commerce.domain.model.cart

import kotlinx.serialization.Serializable

@Serializable
data class CurrentCharges(
    val salePrice: PriceItem?,
)
