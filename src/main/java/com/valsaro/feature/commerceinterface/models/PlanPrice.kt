/*
 * Groups a plan's deposit, recurring price summary and monthly price, each of them nullable.
 */
package com.valsaro.feature.commerceinterface.models

import kotlinx.serialization.Serializable

@Serializable
data class PlanPrice(
    val deposit: Deposit?,
    val priceSummary: PriceSummaryRecurringPrice?,
    val monthlyPrice: MonthlyPrice?,
)
