/*
 * Converts the serializable price record into the domain FrpPrice model.
 */
@file:JvmName("FrpPriceDtoKt")

package com.valsaro.commerce.data.dto

import com.valsaro.commerce.domain.model.FrpPrice

fun FrpPriceDto.toModel(): FrpPrice {
    // Arguments pass by position, so their order must match FrpPrice's constructor parameters.
    return FrpPrice(listPrice, displayListPrice, salePrice, displaySalePrice, discountPercent)
}
