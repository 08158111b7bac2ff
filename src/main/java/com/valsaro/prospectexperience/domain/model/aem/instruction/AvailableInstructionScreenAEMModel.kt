/*
 * Holds the decoded content of an instruction screen: texts, a call-to-action label, links and
 * three nested screen models.
 */
package com.valsaro.prospectexperience.domain.model.aem.instruction

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so keys missing from the input still decode, as null, except
 * linkHelp, which gets an empty string.
 */
@Serializable
data class AvailableInstructionScreenAEMModel(
    val title: String? = null,
    val eSimAvailableText: String? = null,
    val eSimNotAvailableText: String? = null,
    val ctaButtonText: String? = null,
    val link: String? = null,
    val linkHelp: String? = "",
    val pixelScreen: PixelScreen? = null,
    val samsungScreen: SamsungScreen? = null,
    val otherScreen: OtherScreen? = null
)
