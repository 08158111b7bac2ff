/*
 * Maps the accessories-total payload to its domain model, converting each present part and passing
 * null through wherever a part is missing.
 */
@file:JvmName("AccessoriesTotalDtoKt")

package com.valsaro.commerce.data.dto.cart

import com.valsaro.commerce.domain.model.cart.AccessoriesTotal

fun AccessoriesTotalDto.toModel(): AccessoriesTotal {
    return AccessoriesTotal(
        monthlyPrice = monthlyPrice?.toModel(),
        payNowPrice = payNowPrice?.toModel(),
        taxes = taxes?.toModel()
    )
}
