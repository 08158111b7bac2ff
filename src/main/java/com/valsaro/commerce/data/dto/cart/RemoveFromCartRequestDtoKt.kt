/*
 * Copies a domain RemoveFromCartRequest field by field into its DTO, passing nulls through
 * unchanged rather than replacing them with defaults.
 */
@file:JvmName("RemoveFromCartRequestDtoKt")

package com.valsaro.commerce.data.dto.cart

import com.valsaro.commerce.domain.model.cart.RemoveFromCartRequest

fun RemoveFromCartRequest.toDTO(): RemoveFromCartRequestDto {
    return RemoveFromCartRequestDto(
        lineId = this.lineId,
        accessoryId = this.accessoryId,
        cartId = this.cartId
    )
}
