/*
 * Serializable holder pairing an optional deposit with an optional price summary.
 */
package com.valsaro.commerce.domain.model.cart

import kotlinx.serialization.Serializable

@Serializable
data class PlanPrice(
    val deposit: Deposit?,
    val priceSummary: PriceSummary?,
)
