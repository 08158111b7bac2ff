package com.valsaro.commerce.domain.model.productdetail

import com.valsaro.commerce.domain.model.Eligibility
import com.valsaro.commerce.domain.model.accountdevice.DeviceFinance
import com.valsaro.commerce.domain.model.cart.devices.SubscriberDeviceDetails

/**
 * uiModelData
 */
data class CustomerLineData(
    val firstName: String = "",
    val lastName: String = "",
    val nickName: String = "",
    val subscriberDeviceDetails: SubscriberDeviceDetails? = null,
    val phoneNumber: String = "",
    val state: String = "",
    val zip: String = "",
    val eligibility: Eligibility? = null,
    val ineligibilityErrorCode: String = "",
    val deviceFinance: List<DeviceFinance> = emptyList(),
    val isEipEligible: Boolean? = false,
    val isMultipleLines: Boolean? = false
)
