/*
 * Serializable question-and-answer string pair about compatibility.
 */
package com.valsaro.prospectexperience.domain.model.switch_

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Serial name uses switch, unlike the package's switch_.
 */
@Serializable
@SerialName("com.valsaro.prospectexperience.domain.model.switch.DetermineCompatibility")
data class DetermineCompatibility(
    val question: String,
    val answer: String
)
