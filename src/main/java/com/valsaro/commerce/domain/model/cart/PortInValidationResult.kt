/*
 * Eligibility verdict carrying optional port-in data and an optional ineligibility reason.
 */
package com.valsaro.commerce.domain.model.cart

data class PortInValidationResult(
    val isEligible: Boolean,
    val portInData: PortInData?,
    val ineligibilityReason: String?
)
