/*
 * Holds one cart charge that kotlinx.serialization can encode and decode.
 */
package com.valsaro.commerce.domain.model.cart

import com.valsaro.commerce.domain.model.Promotion
import kotlinx.serialization.Serializable

/**
 * Pricing and promotions are nullable, so a charge may carry neither.
 */
@Serializable
data class Charge(
    val chargeId: String,
    val chargeType: String,
    val description: String,
    val name: String,
    val pricing: Pricing?,
    val sku: String,
    val promotions: List<Promotion>?
)
