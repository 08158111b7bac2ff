/*
 * Wraps a list of QuestionnaireDto so kotlinx.serialization can decode it from the JSON key
 * questionnaireResponseSet.
 */
package com.valsaro.commerce.data.dto.tradein

import kotlinx.serialization.Serializable

@Serializable
data class DeviceConditionQuestionsResponseDto(
    val questionnaireResponseSet: List<QuestionnaireDto>
)
