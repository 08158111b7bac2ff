/*
 * Serializable discount carrying a Long amount, a currency and display text alongside
 * contractRequency; every field may be null.
 */
package com.valsaro.commerce.domain.model

import kotlinx.serialization.Serializable

@Serializable
data class DiscountValue(
    val amount: Long?,
    val currency: String?,
    val display: String?,
    val contractRequency: String?,
)
