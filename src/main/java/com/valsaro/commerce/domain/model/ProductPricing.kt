/*
 * Serializable product pricing; all fields have defaults, so missing keys still decode, with the
 * price and promotion lists starting empty but allowed to be null.
 */
package com.valsaro.commerce.domain.model

import kotlinx.serialization.Serializable

@Serializable
data class ProductPricing(
    val defaultSku: String? = null,
    val subCategory: String? = null,
    val crpPrices: List<CrpPrice>? = emptyList(),
    val frpPrice: List<FrpPrice>? = emptyList(),
    val promotions: List<Promotion>? = emptyList()
)
