/*
 * Holds the strings for an instruction screen: a description, titles and descriptions for up to
 * three options, image titles and content descriptions, and okay text.
 */
package com.valsaro.prospectexperience.domain.model.aem.instruction

import kotlinx.serialization.Serializable

/**
 * No property has a default, so decoding fails unless every field is present; JSON matches fields
 * by name, so declaration order does not affect the encoded form.
 */
@Serializable
data class PixelScreen(
    val description: String,
    val option1Title: String,
    val option1Description: String,
    val option1Image1ContentDescription: String,
    val option1Image2ContentDescription: String,
    val option2Title: String,
    val option3Title: String,
    val option2Description: String,
    val okayText: String,
    val option2Image1Title: String,
    val option2Image1ContentDescription: String,
    val option2Image2Title: String,
    val option2Image2ContentDescription: String

)
