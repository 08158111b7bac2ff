/*
 * Describes a screen's serializable text content, link, call-to-action, and nested per-device
 * screen models.
 */
package com.valsaro.prospectexperience.domain.model.networkpassport.aem

import kotlinx.serialization.Serializable

/**
 * Decoding fails if a field without a default is missing; otherScreen and linkHelp may be absent
 * and then take their defaults.
 */
@Serializable
data class AvailableInstructionScreenAEMModel(
    val title: String,
    val eSimAvailableText: String,
    val eSimNotAvailableText: String,
    val ctaButtonText: String,
    val link: String,
    val pixelScreen: PixelScreen,
    val samsungScreen: SamsungScreen,
    val otherScreen: OtherScreen? = null,
    val linkHelp: String = "",
)
