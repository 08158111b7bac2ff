/*
 * Holds the text for a screen with two options, each with a title, description and two image
 * content descriptions, plus titles for the second option's images.
 */
package com.valsaro.prospectexperience.domain.model.networkpassport.aem

import kotlinx.serialization.Serializable

/**
 * No property has a default or is nullable, so decoding with kotlinx.serialization fails if any of
 * these keys is missing.
 */
@Serializable
data class OtherScreen(
    val description: String,
    val option1Title: String,
    val option1Description: String,
    val option1Image1ContentDescription: String,
    val option1Image2ContentDescription: String,
    val option2Title: String,
    val option2Description: String,
    val option2Image1Title: String,
    val option2Image1ContentDescription: String,
    val option2Image2Title: String,
    val option2Image2ContentDescription: String
)
