/*
 * Holds one cart line as an immutable, serializable record that combines its device, trade-in,
 * plan, services, accessories and charges with its monthly and today values.
 */
package com.valsaro.commerce.domain.model.cart

import kotlinx.serialization.Serializable

/**
 * None of the properties has a default, so kotlinx.serialization requires every key when decoding,
 * even the nullable ones; the lists may be empty but not null.
 */
@Serializable
data class Line(
    val id: String,
    val lineType: String,
    val lineName: String,
    val lineNumber: String,
    val phoneNumber: String,
    val device: Device?,
    val tradeIn: TradeIn?,
    val charges: List<Charge>,
    val transactionCode: TransactionCode?,
    val services: List<Service>,
    val accessories: List<Accessory>,
    val monthly: Monthly?,
    val today: Today?,
    val plan: CartPlan?
)
