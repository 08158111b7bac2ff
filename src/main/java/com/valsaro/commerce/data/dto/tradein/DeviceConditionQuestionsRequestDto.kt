/*
 * Serializable request naming a device's carrier, manufacturer and model, plus transaction and
 * concept types.
 */
package com.valsaro.commerce.data.dto.tradein

import kotlinx.serialization.Serializable

@Serializable
data class DeviceConditionQuestionsRequestDto(
    val carrier: String,
    val manufacturer: String,
    val model: String,
    val transactionType: String,
    val conceptType: String,
)
