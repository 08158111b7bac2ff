/*
 * Holds a content payload of text fields that kotlinx.serialization can encode and decode.
 */
package com.valsaro.prospectexperience.domain.model.networkpassport.aem

import kotlinx.serialization.Serializable

/**
 * Decoding fails if the title, subtitle or any feature field is missing, while an absent ctaText,
 * linkText or description becomes an empty string.
 */
@Serializable
data class SplashAEMContent(
    val title: String,
    val subTitle: String,
    val feature01: String,
    val feature02: String,
    val feature03: String,
    val feature04: String,
    val ctaText: String = "",
    val linkText: String = "",
    val description: String = "",
)
