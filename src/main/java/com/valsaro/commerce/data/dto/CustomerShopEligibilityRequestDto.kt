/*
 * Serializable request that pairs a required deviceSku with an optional ban, which defaults to
 * null.
 */
package com.valsaro.commerce.data.dto

import kotlinx.serialization.Serializable

@Serializable
data class CustomerShopEligibilityRequestDto(
    val ban: String? = null,
    val deviceSku: String,
)
