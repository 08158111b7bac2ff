/*
 * Holds one subscriber's phone number, model, eligibility, trade-in price, device details and
 * finance entries as one serializable value.
 */
package com.valsaro.commerce.domain.model.cart.devices

import kotlinx.serialization.Serializable

/**
 * kotlinx.serialization can decode input that omits contact, which then defaults to null; every
 * other property is required.
 */
@Serializable
data class Subscriber(
    val deviceDetails: List<SubscriberDeviceDetails>,
    val phoneNumber: String,
    val model: String,
    val contact: SubscriberContact? = null,
    val eligibility: Eligibility,
    val standardTradeInPrice: Double,
    val deviceFinance: List<DeviceFinance>
)
