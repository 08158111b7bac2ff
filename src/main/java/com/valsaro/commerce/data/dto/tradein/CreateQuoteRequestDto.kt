/*
 * Data carrier for a request, serialized with kotlinx.serialization, holding device, account and
 * questionnaire-answer fields.
 */
package com.valsaro.commerce.data.dto.tradein

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so input missing any of these keys still decodes.
 */
@Serializable
data class CreateQuoteRequestDto(
    val carrier: String = "",
    val manufacturer: String = "",
    val model: String = "",
    val serialNumber: String = "",
    val accountNumber: String = "",
    val transactionType: String = "",
    val phoneNumber: String = "",
    val questionnaireResponseSets: List<QuestionnaireResponseSetDto> = emptyList(),
    val conceptType: String = "",
    val isYearlyUpgrade: Boolean = false
)
