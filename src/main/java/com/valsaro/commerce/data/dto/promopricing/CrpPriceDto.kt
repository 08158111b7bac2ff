package com.valsaro.commerce.data.dto.promopricing

import kotlinx.serialization.Serializable

/**
 * All fields default to null, so payloads missing any key still decode; monthlyPayment is a nested
 * MonthlyPaymentDto.
 */
@Serializable
data class CrpPriceDto(
    val downPayment: Double? = null,
    val displayDownPayment: String? = null,
    val monthlyPayment: MonthlyPaymentDto? = null,
    val contractTerm: Int? = null,
    val crp: String? = null,
)
