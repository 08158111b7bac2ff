/*
 * Serializable request body naming a device, account and transaction, plus nested questionnaire
 * answers, for an estimate quote.
 */
package com.valsaro.commerce.data.dto.tradein

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so decoding accepts JSON that omits any field.
 */
@Serializable
data class EstimateQuoteRequestDto(
    val carrier: String = "",
    val manufacturer: String = "",
    val model: String = "",
    val accountNumber: String = "",
    val transactionType: String = "",
    val questionnaireResponseSets: List<QuestionnaireResponseSetDto> = emptyList(),
    val conceptType: String = "",
)
