package com.valsaro.prospectexperience.domain.model.switch_

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// Serialized under the original "switch" package name.
@Serializable
@SerialName("com.valsaro.prospectexperience.domain.model.switch.ESimPixelSwitchAEMContent")
data class ESimPixelSwitchAEMContent(
    val title: String,
    val subtitle: String,
    val instruction01Text: String,
    val instruction02Text: String,
    val instruction03Text: String,
    val instruction04Text: String,
    val instruction05Text: String,
    val instruction06Text: String = "When your phone restarts, confirm your primary SIM is \"eSIM 1\"",
    val stepImageURLs: List<String>,
    val primaryButtonText: String,
    val secondaryButtonText: String
)
