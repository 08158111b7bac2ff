/*
 * Maps a decoded SubscriberDto to the domain Subscriber, converting nested DTOs through their own
 * toModel functions.
 */
@file:JvmName("SubscriberDtoKt")

package com.valsaro.commerce.data.dto.cart.devices

import com.valsaro.commerce.domain.model.cart.devices.Subscriber

fun SubscriberDto.toModel(): Subscriber {
    // A null trade-in price becomes 0.0, and a null contact stays null.
    return Subscriber(
        deviceDetails = deviceDetails.map { it.toModel() },
        phoneNumber = phoneNumber,
        model = model,
        contact = contact?.toModel(),
        eligibility = eligibility.toModel(),
        standardTradeInPrice = standardTradeInPrice ?: 0.0,
        deviceFinance = deviceFinance.map { it.toModel() }
    )
}
