/*
 * Describes one trade-in answer as decoded from JSON.
 */
package com.valsaro.commerce.data.dto.tradein

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Both keys are required, so a reply missing either one fails decoding.
 */
@Serializable
data class AnswerDto(
    @SerialName("answerName")
    val answerName: String,
    @SerialName("answerScript")
    val answerScript: String
)
