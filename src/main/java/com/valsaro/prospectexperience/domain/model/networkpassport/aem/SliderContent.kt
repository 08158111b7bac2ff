/*
 * Holds one slider option's number, title and description as kotlinx-serializable strings.
 */
package com.valsaro.prospectexperience.domain.model.networkpassport.aem

import kotlinx.serialization.Serializable

/**
 * No property has a default, so decoding fails if any field is missing.
 */
@Serializable
data class SliderContent(
    val sliderOptionNumber: String,
    val sliderOptionTitle: String,
    val contentDescription: String,
)
