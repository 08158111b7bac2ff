/*
 * Groups a fixed set of text strings, such as instruction titles and texts, button and link
 * labels, and option titles, descriptions and image content descriptions, into one immutable
 * serializable value with no logic of its own.
 */
package com.valsaro.prospectexperience.domain.model.networkpassport.aem

import kotlinx.serialization.Serializable

/**
 * The generated serializer treats each property that has a default as optional, so a missing key
 * becomes an empty string; description and option1Description have no default, so decoding input
 * that lacks either key throws MissingFieldException.
 */
@Serializable
data class ESimPixelDownloadNetworkAEMContent(
    val title: String = "",
    val firstInstruction01Title: String = "",
    val firstInstruction01Text: String = "",
    val firstInstruction02Title: String = "",
    val firstInstruction02Text: String = "",
    val firstInstruction03Title: String = "",
    val firstInstruction03Text: String = "",
    val browserLine: String = "",
    val openBrowseUrl: String = "",
    val additionalButtonText: String = "",
    val additionalButton2Text: String = "",
    val ctaButtonText: String = "",
    val link: String = "",
    val linkHelp: String = "",
    val instructionStep02Title: String = "",
    val instructionStep2Option1: String = "",
    val instructionStep2Option2: String = "",
    val description: String,
    val option1Title: String = "",
    val option1Description: String,
    val option1Image1ContentDescription: String = "",
    val option1Image2ContentDescription: String = "",
    val option2Title: String = "",
    val option2Description: String = "",
    val option3Title: String = "",
    val okayText: String = "",
    val option2Image1Title: String = "",
    val option2Image1ContentDescription: String = "",
    val option2Image2Title: String = "",
    val option2Image2ContentDescription: String = "",
)
