/*
 * Copies a discount amount and its display text unchanged into DiscountValue.
 */
package com.valsaro.commerce.data.dto.cart

import com.valsaro.commerce.domain.model.cart.DiscountValue
import kotlinx.serialization.Serializable

/**
 * Neither field has a default, so decoding fails when either one is absent.
 */
@Serializable
data class DiscountValueDto(
    val amount: Int,
    val display: String
)

fun DiscountValueDto.toModel(): DiscountValue {
    return DiscountValue(
        amount = amount,
        display = display
    )
}
