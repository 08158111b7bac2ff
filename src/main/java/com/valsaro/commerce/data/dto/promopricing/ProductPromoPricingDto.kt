/*
 * Serializable wrapper holding an optional list of SkuDto entries.
 */
package com.valsaro.commerce.data.dto.promopricing

import kotlinx.serialization.Serializable

/**
 * With skus defaulting to null, input missing that field still decodes.
 */
@Serializable
data class ProductPromoPricingDto(
    val skus: List<SkuDto>? = null
)
