/*
 * Serializable wrapper holding a list of PromoPricingSku entries; the list itself may be null.
 */
package com.valsaro.commerce.domain.model.promopricing

import kotlinx.serialization.Serializable

@Serializable
data class ProductPromoPricing(
    val skus : List<PromoPricingSku>?
)
