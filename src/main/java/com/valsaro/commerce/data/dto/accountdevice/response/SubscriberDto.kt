/*
 * Holds one subscriber line as decoded from JSON by kotlinx.serialization, bundling contact, role,
 * financed and detailed devices, contract dates, line flags, eligibility, trade-in price and
 * model.
 */
package com.valsaro.commerce.data.dto.accountdevice.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property is nullable and defaults to null, so a key absent from the JSON decodes to null
 * instead of failing; contract dates stay raw strings, unparsed here.
 */
@Serializable
data class SubscriberDto(
    @SerialName("contact") val contact: SubscriberContactDto? = null,
    @SerialName("phoneNumber") val phoneNumber: String? = null,
    @SerialName("userRole") val userRole: String? = null,
    @SerialName("deviceFinance") val deviceFinance: List<DeviceFinanceDto>? = null,
    @SerialName("deviceDetails") val deviceDetails: List<SubscriberDeviceDetailDto>? = null,
    @SerialName("contractStartDate") val contractStartDate: String? = null,
    @SerialName("contractEndDate") val contractEndDate: String? = null,
    @SerialName("primaryLine") val primaryLine: Boolean? = null,
    @SerialName("lineType") val lineType: String? = null,
    @SerialName("pairedAsPrimaryLine") val pairedAsPrimaryLine: Boolean? = null,
    @SerialName("eligibility") val eligibility: EligibilityDto? = null,
    @SerialName("standardTradeInPrice") val standardTradeInPrice: Double? = null,
    @SerialName("model") val model: String? = null
)
