/*
 * Serializable promo pricing response; its products list is null when absent.
 */
package com.valsaro.commerce.data.dto.promopricing

import kotlinx.serialization.Serializable

@Serializable
data class PromoPricingResponseDto(
    val products: List<ProductPromoPricingDto>? = null
)
