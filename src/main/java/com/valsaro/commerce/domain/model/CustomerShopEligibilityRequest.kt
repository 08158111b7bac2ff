/*
 * Carries the single device SKU that an eligibility check is requested for.
 */
package com.valsaro.commerce.domain.model

data class CustomerShopEligibilityRequest(val deviceSku: String)
