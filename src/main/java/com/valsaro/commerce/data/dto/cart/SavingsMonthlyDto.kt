/*
 * Holds decoded monthly savings entries, a term count and a total; a missing JSON key leaves its
 * field null.
 */
package com.valsaro.commerce.data.dto.cart

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SavingsMonthlyDto(
    @SerialName("items")
    val items: List<SavingsItemDto>? = null,
    @SerialName("terms")
    val terms: Int? = null,
    @SerialName("total")
    val total: Double? = null
)
