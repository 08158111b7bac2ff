/*
 * Serializable record of optional string items plus Long total and terms values.
 */
package com.valsaro.feature.commerceinterface.models

import kotlinx.serialization.Serializable

@Serializable
data class SavingsMonthly(
    val items: List<String?>,
    val total: Long,
    val terms: Long
)
