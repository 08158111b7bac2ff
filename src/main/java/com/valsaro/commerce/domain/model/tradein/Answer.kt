/*
 * Pairs an answer name with its script text, serializable through kotlinx.serialization.
 */
package com.valsaro.commerce.domain.model.tradein

import kotlinx.serialization.Serializable

@Serializable
data class Answer(
    val answerName: String,
    val answerScript: String
)
