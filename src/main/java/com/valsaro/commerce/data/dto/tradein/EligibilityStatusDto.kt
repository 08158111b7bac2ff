package com.valsaro.commerce.data.dto.tradein

import kotlinx.serialization.Serializable

/**
 * Trade-in eligibility status.
 */
@Serializable
data class EligibilityStatusDto(
    val eligibilityIndicator: Boolean,
    val eligibilityType: String,
    val ineligibleReasons: List<IneligibleReasonDto>? = null
)
