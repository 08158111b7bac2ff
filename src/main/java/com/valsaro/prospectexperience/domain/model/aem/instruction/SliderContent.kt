/*
 * Holds one slider option's number, title and description text, all as strings, for kotlinx
 * serialization.
 */
package com.valsaro.prospectexperience.domain.model.aem.instruction

import kotlinx.serialization.Serializable

@Serializable
data class SliderContent(
    val sliderOptionNumber: String,
    val sliderOptionTitle: String,
    val contentDescription: String
)
