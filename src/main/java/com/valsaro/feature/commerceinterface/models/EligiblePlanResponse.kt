/*
 * Serializable plan-eligibility payload whose fields all accept null.
 */
package com.valsaro.feature.commerceinterface.models

import kotlinx.serialization.Serializable

@Serializable
data class EligiblePlanResponse(
    val eligibleLines: List<String>?,
    val progressionType: String?,
    val planType: String?,
    val activeGsmLines: Int?,
    val autopayEnrolled: Boolean?,
    val tariffs: List<Tariff>? = null
)
