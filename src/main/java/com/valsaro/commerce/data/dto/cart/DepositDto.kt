/*
 * Maps a deposit payload whose fields may be absent onto the domain Deposit model.
 */
package com.valsaro.commerce.data.dto.cart

import com.valsaro.commerce.domain.model.cart.Deposit
import kotlinx.serialization.Serializable

@Serializable
data class DepositDto(
    val isDepositRefundable: Boolean? = null,
    val listPrice: PriceItemDto? = null,
    val salePrice: PriceItemDto? = null
)

fun DepositDto.toModel(): Deposit {
    /**
     * A missing refundable flag becomes false, while missing prices stay null rather than getting
     * a default.
     */
    return Deposit(
        isDepositRefundable = isDepositRefundable ?: false,
        listPrice = listPrice?.toModel(),
        salePrice = salePrice?.toModel()
    )
}
