/*
 * Converts the serialized monthly cart section into the domain Monthly model.
 */
@file:JvmName("MonthlyDtoKt")

package com.valsaro.commerce.data.dto.cart

import com.valsaro.commerce.domain.model.cart.Monthly

/**
 * Null texts become empty strings, a null flag becomes false and null items become an empty list,
 * while absent summaries stay null.
 */
fun MonthlyDto.toModel(): Monthly = Monthly(
    addonsPriceSummary = addonsPriceSummary?.toModel(),
    hasAutoPayDiscount = hasAutoPayDiscount ?: false,
    items = (items ?: emptyList()).map { it.toModel() },
    planPriceSummary = planPriceSummary?.toModel(),
    priceInSummary = priceInSummary?.toModel(),
    subtitleText = subtitleText.orEmpty(),
    taxText = taxText.orEmpty(),
    titleText = titleText.orEmpty(),
)
