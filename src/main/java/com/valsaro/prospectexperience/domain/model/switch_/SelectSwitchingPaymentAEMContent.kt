/*
 * Carries a screen title and a credit-card title as one serializable value with both fields
 * required.
 */
package com.valsaro.prospectexperience.domain.model.switch_

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serial name uses switch, not the Kotlin package switch_.
 */
@Serializable
@SerialName("com.valsaro.prospectexperience.domain.model.switch.SelectSwitchingPaymentAEMContent")
data class SelectSwitchingPaymentAEMContent(
    val title: String,
    val creditCardTitle: String
)
