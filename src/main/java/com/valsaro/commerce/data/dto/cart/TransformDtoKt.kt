/*
 * Converts a transform DTO into the domain Transform, where a null savings stays null through the
 * safe call.
 */
@file:JvmName("TransformDtoKt")

package com.valsaro.commerce.data.dto.cart

import com.valsaro.commerce.domain.model.cart.Transform

fun TransformDto.toModel() = Transform(
    savings?.toModel()
)
