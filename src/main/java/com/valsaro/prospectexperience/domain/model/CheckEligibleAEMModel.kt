/*
 * Immutable data class of seven required, non-null strings that kotlinx.serialization can encode
 * and decode.
 */
package com.valsaro.prospectexperience.domain.model

import kotlinx.serialization.Serializable

/**
 * No property has a default, so decoding fails when any of the seven fields is missing.
 */
@Serializable
data class CheckEligibleAEMModel(
    val title: String,
    val ctaText: String,
    val ctaBottomSheetText: String,
    val bottomDescText: String,
    val bottomSheetTitle: String,
    val bottomSheetDesc: String,
    val bottomSheetSubTitle: String
)
