/*
 * One serializable question entry, with its language, name, script text and answer list; every
 * field lacks a default, so all must be present.
 */
package com.valsaro.commerce.data.dto.tradein

import kotlinx.serialization.Serializable

@Serializable
data class QuestionnaireResponseSetDto(
    val language: String,
    val questionName: String,
    val questionScript: String,
    val answers: List<AnswerDto>,
)
