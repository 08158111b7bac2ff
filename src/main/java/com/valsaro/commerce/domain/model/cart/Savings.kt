/*
 * Groups three nullable savings breakdowns (future, monthly and today) into one serializable
 * value.
 */
package com.valsaro.commerce.domain.model.cart

import kotlinx.serialization.Serializable

@Serializable
data class Savings(
    val future: SavingsFuture?,
    val monthly: SavingsMonthly?,
    val today: SavingsToday?
)
