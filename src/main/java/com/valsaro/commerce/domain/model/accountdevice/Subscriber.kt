/*
 * Holds one subscriber line's contact, devices, financing, contract dates, line flags, eligibility
 * and trade-in price as a serializable record.
 */
package com.valsaro.commerce.domain.model.accountdevice

import kotlinx.serialization.Serializable

/**
 * Decoding fails when any property without a default is missing; nullable properties become null
 * when absent.
 */
@Serializable
data class Subscriber(
    val contact: SubscriberContact? = null,
    val phoneNumber: String? = null,
    val userRole: String? = null,
    val deviceFinance: List<DeviceFinance>? = null,
    val deviceDetails: List<SubscriberDeviceDetail>,
    val contractStartDate: String? = null,
    val contractEndDate: String? = null,
    val primaryLine: Boolean,
    val lineType: String,
    val pairedAsPrimaryLine: Boolean,
    val model: String,
    val eligibility: Eligibility,
    val standardTradeInPrice: Double
)
