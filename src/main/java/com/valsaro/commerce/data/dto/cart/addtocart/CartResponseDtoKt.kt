/*
 * Maps the cart response DTO into the AddToCart domain model.
 */
@file:JvmName("CartResponseDtoKt")

package com.valsaro.commerce.data.dto.cart.addtocart

import com.valsaro.commerce.data.dto.cart.toModel
import com.valsaro.commerce.domain.model.cart.addtocart.AddToCart

/**
 * Null notifications map to an empty list and a null token maps to an empty string.
 */
fun CartResponseDto.toModel(): AddToCart = AddToCart(
    cart = this.cart.toModel(),
    notifications = this.notifications.orEmpty().map { it.toModel() },
    token = this.token.orEmpty(),
)
