/*
 * Serializable holder for a list of per-SKU promo pricing entries.
 */
package com.valsaro.commerce.domain.model.cart

import kotlinx.serialization.Serializable

@Serializable
data class ProductPromoPricing(
    val skus: List<PromoPricingSku>
)
