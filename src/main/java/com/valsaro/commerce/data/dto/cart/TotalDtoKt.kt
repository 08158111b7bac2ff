/*
 * Maps a cart total DTO to the domain Total, keeping any missing price as null.
 */
@file:JvmName("TotalDtoKt")

package com.valsaro.commerce.data.dto.cart

import com.valsaro.commerce.domain.model.cart.Total

fun TotalDto.toModel(): Total {
    return Total(
        monthlyPrice = monthlyPrice?.toModel(),
        payNowPrice = payNowPrice?.toModel()
    )
}
