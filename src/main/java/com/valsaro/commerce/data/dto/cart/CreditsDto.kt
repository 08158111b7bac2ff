/*
 * Serializable cart credits with optional one-time and deferred pricing, both defaulting to null.
 */
package com.valsaro.commerce.data.dto.cart

import kotlinx.serialization.Serializable

@Serializable
data class CreditsDto(
    val oneTimeCredit: PricingDto? = null,
    val deferredCredit: PricingDto? = null,
)
