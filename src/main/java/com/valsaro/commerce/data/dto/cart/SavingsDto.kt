/*
 * Serializable holder for future, monthly and today savings, each optional and defaulting to null.
 */
package com.valsaro.commerce.data.dto.cart

import kotlinx.serialization.Serializable

@Serializable
data class SavingsDto(
    val future: SavingsFutureDto? = null,
    val monthly: SavingsMonthlyDto? = null,
    val today: SavingsTodayDto? = null
)
