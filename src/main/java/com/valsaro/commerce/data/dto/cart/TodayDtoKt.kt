/*
 * Converts a today payload to the domain Today, turning missing items and texts into empty values.
 */
@file:JvmName("TodayDtoKt")

package com.valsaro.commerce.data.dto.cart

import com.valsaro.commerce.domain.model.cart.Today

fun TodayDto.toModel(): Today = Today(
    items = items.orEmpty().map { it.toModel() },
    priceInSummary = priceInSummary?.toModel(),
    subtitleText = subtitleText.orEmpty(),
    titleText = titleText.orEmpty(),
    hasAutoPayDiscount = hasAutoPayDiscount,
)
