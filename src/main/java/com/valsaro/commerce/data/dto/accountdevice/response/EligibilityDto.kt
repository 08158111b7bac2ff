/*
 * Holds one line's upgrade eligibility as decoded by kotlinx.serialization. Every field is
 * nullable and defaults to null, so absent keys decode without error.
 */
package com.valsaro.commerce.data.dto.accountdevice.response

import kotlinx.serialization.Serializable

@Serializable
data class EligibilityDto(
    val lineType: String? = null,
    val upgradeEligible: Boolean? = null,
    val reasonCode: String? = null,
    val isStackedJUMP3: Boolean? = null,
    val isJump3Preferred: Boolean? = null,
    val universalLineId: String? = null,
    val jumpNowAmount: String? = null
)
