/*
 * Describes one plan as a kotlinx serializable record, with every field nullable, including its
 * feature list and its price.
 */
package com.valsaro.feature.commerceinterface.models

import kotlinx.serialization.Serializable

@Serializable
data class PlanInfo(
    val description: String?,
    val displayName: String?,
    val isCurrentSoc: Boolean?,
    val productFeatures: List<ProductFeatures>?,
    val ratePlanSoc: String?,
    val planPrice: PlanPrice?,
)
