/*
 * Serializable record of a line's contact, devices, type and eligibility, each property bound to a
 * same-named JSON key.
 */
package com.valsaro.commerce.domain.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Properties lack defaults, so default decoding requires every key to be present, though each may
 * hold null.
 */
@Serializable
data class LineSelector(
    @SerialName("contact")
    val contact: ContactDetails?,

    @SerialName("phoneNumber")
    val phoneNumber: String?,

    @SerialName("deviceDetails")
    val deviceDetails: List<DeviceDetails>?,

    @SerialName("lineType")
    val lineType: String?,

    @SerialName("deviceProtectionFeature")
    val deviceProtectionFeature: String?,

    @SerialName("eligibility")
    val eligibility: EligibilityDetails?
)
