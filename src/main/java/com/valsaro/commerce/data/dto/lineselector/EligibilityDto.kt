/*
 * Serializable eligibility data that pairs a nullable line type with a required upgrade flag.
 */
package com.valsaro.commerce.data.dto.lineselector

import com.valsaro.commerce.domain.model.EligibilityLineType
import kotlinx.serialization.Serializable

@Serializable
data class EligibilityDto(
    val lineType: EligibilityLineType?,
    val upgradeEligible: Boolean
)
