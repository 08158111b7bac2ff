/*
 * Serializable cart subtotal payload in which every section defaults to null, so sections missing
 * from the input decode as null.
 */
package com.valsaro.commerce.data.dto.cart

import kotlinx.serialization.Serializable

@Serializable
data class SubTotalDto(
    val priceSummary: PriceSummaryDto? = null,
    val credits: CreditsDto? = null,
    val deposit: DepositDto? = null,
    val catalogPrice: CatalogPriceDto? = null,
    val charges: ChargesDto? = null,
    val promotions: List<PromotionDto>? = null,
)
