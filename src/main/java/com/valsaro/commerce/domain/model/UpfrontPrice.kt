/*
 * Carries one upfront price quote as a kotlinx-serializable value whose fields may all be null.
 */
package com.valsaro.commerce.domain.model

import kotlinx.serialization.Serializable

/**
 * No field has a default, so every key must be present when decoding, even if its value is null.
 */
@Serializable
data class UpfrontPrice(
    val category: String?,
    val listPrice: Long?,
    val salePrice: Long?,
    val totalDiscounts: Long?,
    val charge: ChargeSummary?,
    val contractTerm: Long?,
    val contractFrequency: String?,
    val deposit: DepositRequired?
)
