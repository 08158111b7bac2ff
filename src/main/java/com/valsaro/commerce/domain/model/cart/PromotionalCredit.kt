/*
 * Carries a credit amount and a recurring amount, each with display text, plus a contract term and
 * a credit type; kotlinx-serializable but not Parcelable.
 */
package com.valsaro.commerce.domain.model.cart

import kotlinx.serialization.Serializable

@Serializable
data class PromotionalCredit(
    val amount: Double,
    val display: String,
    val recurringAmount: Double,
    val recurringAmountDisplay: String,
    val contractTerm: Int,
    val creditType: String
)
