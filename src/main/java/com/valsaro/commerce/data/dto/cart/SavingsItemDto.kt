/*
 * Carries one decoded savings entry; each field is nullable, so a missing JSON key decodes to
 * null.
 */
package com.valsaro.commerce.data.dto.cart

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SavingsItemDto(
    @SerialName("amount")
    val amount: Double? = null,
    @SerialName("display")
    val display: String? = null,
    @SerialName("label")
    val label: String? = null
)
