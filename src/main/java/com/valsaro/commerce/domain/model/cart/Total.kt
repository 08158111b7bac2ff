/*
 * Carries a cart total as a monthly price and a pay-now price, either of which may be null.
 */
package com.valsaro.commerce.domain.model.cart

import kotlinx.serialization.Serializable

/**
 * Lets kotlinx.serialization encode and decode it, including null prices.
 */
@Serializable
data class Total(
    val monthlyPrice: MonthlyPrice?,
    val payNowPrice: Pricing?
)
