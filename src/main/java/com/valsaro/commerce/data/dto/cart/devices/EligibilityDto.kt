/*
 * Holds one line's upgrade eligibility as decoded by kotlinx.serialization; only jumpNowAmount may
 * be missing from input, and it then becomes null.
 */
package com.valsaro.commerce.data.dto.cart.devices

import kotlinx.serialization.Serializable

@Serializable
data class EligibilityDto(
    val lineType: String,
    val upgradeEligible: Boolean,
    val reasonCode: String,
    val jumpNowAmount: String? = null,
    val isJump3Preferred: Boolean,
    val isStackedJUMP3: Boolean
)
