package com.valsaro.commerce.domain.model.cart

/**
 * Wrapper model for protection plan price information.
 *
 * @property priceSummary Price summary details
 */
data class ProtectionPlanPrice(
    val priceSummary: PriceSummary
)
