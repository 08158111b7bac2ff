/*
 * Serializable upgrade-eligibility flag paired with a line type that may be null but has no
 * default.
 */
package com.valsaro.commerce.domain.model

import kotlinx.serialization.Serializable

@Serializable
data class EligibilityDetails(
    val lineType: EligibilityLineType?,
    val upgradeEligible: Boolean,
)
