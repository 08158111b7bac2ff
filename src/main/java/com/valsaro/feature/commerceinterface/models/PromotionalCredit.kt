/*
 * Carries promotional credit values; @Serializable generates a kotlinx serializer that maps each
 * property to a field of the same name.
 */
package com.valsaro.feature.commerceinterface.models

import kotlinx.serialization.Serializable

@Serializable
data class PromotionalCredit(
    val amount: Long,
    val recurringAmount: Double,
    val recurringAmountDisplay: String,
    val display: String,
    val contractTerm: Long,
    val creditType: String
)
