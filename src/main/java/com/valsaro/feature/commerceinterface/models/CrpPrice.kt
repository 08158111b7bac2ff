/*
 * Holds serializable pricing data; no field has a default, so decoding fails unless every field is
 * present.
 */
package com.valsaro.feature.commerceinterface.models

import kotlinx.serialization.Serializable

@Serializable
data class CrpPrice(
    val downPayment: Double,
    val displayDownPayment: String,
    val monthlyPayment: MonthlyPayment,
    val contractTerm: Double,
    val crp: String,
    val promotions: List<Promotion>

)
