/*
 * Holds one line's identifiers, device, plan, services, charges, trade-in and price totals as an
 * immutable record that kotlinx.serialization can encode and decode.
 */
package com.valsaro.feature.commerceinterface.models

import kotlinx.serialization.Serializable

/**
 * No property has a default, so decoding fails unless every field is present in the input.
 */
@Serializable
data class Line(
    val id: String,
    val lineName: String,
    val lineNumber: String,
    val lineType: String,
    val phoneNumber: String,
    val transactionCode: String,
    val charges: List<Charge>,
    val tradeIn: TradeIn,
    val price: LinePrice,
    val device: Device,
    val accessories: List<Accessory>,
    val plan: Plan,
    val services: List<Service>,
    val monthly: LineMonthly,
    val today: Today,
    val eSim: ESim
)
