/*
 * Carries seven non-null string and boolean fields as an immutable value that
 * kotlinx.serialization can encode and decode.
 */
package com.valsaro.commerce.domain.model.accountdevice

import kotlinx.serialization.Serializable

/**
 * No property has a default, so decoding fails unless every field is present.
 */
@Serializable
data class Eligibility (
    val lineType:String,
    val upgradeEligible:Boolean,
    val reasonCode:String,
    val jumpNowAmount:String,
    val isJump3Preferred:Boolean,
    val isStackedJUMP3:Boolean,
    val universalLineId:String
)
