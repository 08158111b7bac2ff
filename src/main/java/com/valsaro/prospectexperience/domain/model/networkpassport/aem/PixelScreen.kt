/*
 * Holds serializable text for one screen of titled options, with their descriptions and the
 * content descriptions for their images.
 */
package com.valsaro.prospectexperience.domain.model.networkpassport.aem

import kotlinx.serialization.Serializable

/**
 * Only option3Title and okayText have defaults, so they may be absent when decoding; any other
 * missing field makes kotlinx.serialization decoding fail.
 */
@Serializable
data class PixelScreen(
    val description: String,
    val option1Title: String,
    val option1Description: String,
    val option1Image1ContentDescription: String,
    val option1Image2ContentDescription: String,
    val option2Title: String,
    val option2Description: String,
    val option3Title: String = "",
    val okayText : String = "",
    val option2Image1Title: String,
    val option2Image1ContentDescription: String,
    val option2Image2Title: String,
    val option2Image2ContentDescription: String
)
