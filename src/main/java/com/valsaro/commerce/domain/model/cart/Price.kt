/*
 * Serializable cart price holding catalog pricing, a summary and promotions; each part may be
 * null.
 */
package com.valsaro.commerce.domain.model.cart

import com.valsaro.commerce.domain.model.Promotion
import kotlinx.serialization.Serializable

@Serializable
data class Price(
    val catalogPrice: Pricing?,
    val priceSummary: PriceSummary?,
    val promotions: List<Promotion>?
)
