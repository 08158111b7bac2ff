/*
 * Models a screen's texts and slider items for available and not-available states.
 */
package com.valsaro.prospectexperience.domain.model.networkpassport.aem

import kotlinx.serialization.Serializable

/**
 * No property has a default, so decoding fails when any key is absent.
 */
@Serializable
data class SamsungScreen(
    val description: String,
    val availableText: String,
    val availableDescription: String,
    val availableSliderContent: List<SliderContent>,
    val notAvailableText: String,
    val notAvailableDescription: String,
    val allowDescription: String,
    val notAvailableSliderContent: List<SliderContent>
)
