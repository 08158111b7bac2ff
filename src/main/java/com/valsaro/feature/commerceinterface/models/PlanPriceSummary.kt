package com.valsaro.feature.commerceinterface.models

import kotlinx.serialization.Serializable

@Serializable
data class PlanPriceSummary(
    val amount: Double?,
    val display: String?
)
