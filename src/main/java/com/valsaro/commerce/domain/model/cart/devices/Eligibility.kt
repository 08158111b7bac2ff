/*
 * Holds one line's upgrade eligibility details as an immutable, serializable value.
 */
package com.valsaro.commerce.domain.model.cart.devices

import kotlinx.serialization.Serializable

/**
 * No property has a default, so decoding fails unless all six fields are present.
 */
@Serializable
data class Eligibility(
    val lineType: String,
    val upgradeEligible: Boolean,
    val reasonCode: String,
    val jumpNowAmount: String,
    val isJump3Preferred: Boolean,
    val isStackedJUMP3: Boolean
)
