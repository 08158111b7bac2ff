/*
 * Wraps a list of questionnaire response sets for kotlinx.serialization; the list has no default,
 * so decoding requires the key.
 */
package com.valsaro.commerce.data.dto.tradein

import kotlinx.serialization.Serializable

@Serializable
data class QuestionnaireDto(
    val questionnaireResponseSets: List<QuestionnaireResponseSetDto>,
)
