/*
 * Plan eligibility result where every field is nullable; tariffs defaults to null when not passed.
 */
package com.valsaro.commerce.domain.model

data class EligiblePlanResponse(
    val eligibleLines: List<String>?,
    val progressionType: String?,
    val planType: String?,
    val activeGsmLines: Int?,
    val autopayEnrolled: Boolean?,
    val tariffs: List<Tariff>? = null
)
