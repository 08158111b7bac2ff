/*
 * Holds an eligibility flag, a type string and a list of IneligibleReason entries.
 */
package com.valsaro.commerce.domain.model.tradein

import kotlinx.serialization.Serializable

@Serializable
data class EligibilityStatus(
    val eligibilityIndicator: Boolean,
    val eligibilityType: String,
    val ineligibleReasons: List<IneligibleReason>
)
