/*
 * Converts a trade-in DTO to the domain TradeIn, replacing each missing field with a default
 * value.
 */
@file:JvmName("TradeInDtoKt")

package com.valsaro.commerce.data.dto.cart

import com.valsaro.commerce.domain.model.cart.TradeIn

fun TradeInDto.toModel(): TradeIn {
    // Absent text fields become empty strings, suppressFmv becomes false and tradeInEipBalance
    // becomes 0.0; tradeInPrice is the one field left null.
    return TradeIn(
        deviceCarrier = deviceCarrier ?: "",
        deviceCondition = deviceCondition ?: "",
        deviceImei = deviceImei ?: "",
        deviceMake = deviceMake ?: "",
        deviceModel = deviceModel ?: "",
        disposition = disposition ?: "",
        quoteId = quoteId ?: "",
        suppressFmv = suppressFmv ?: false,
        tradeInEipBalance = tradeInEipBalance ?: 0.0,
        tradeInId = tradeInId ?: "",
        tradeInPrice = tradeInPrice?.toModel(),
        tradeInType = tradeInType ?: ""
    )
}
