package com.valsaro.feature.commerceinterface.models

import kotlinx.serialization.Serializable

/**
 * Data model representing analytics data for a credit
 *
 * @property type The type of credit
 * @property term The term
 * @property amount The credit amount
 */
@Serializable
data class CreditAnalyticsData(
    val type: String,
    val term: String,
    val amount: String,
)
