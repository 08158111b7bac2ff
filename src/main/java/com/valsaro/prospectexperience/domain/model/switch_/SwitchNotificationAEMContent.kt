/*
 * Carries a switch notification's id, title, subtitle and trigger delay in minutes for
 * kotlinx.serialization.
 */
package com.valsaro.prospectexperience.domain.model.switch_

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serial name spells the package switch, not switch_.
 */
@Serializable
@SerialName("com.valsaro.prospectexperience.domain.model.switch.SwitchNotificationAEMContent")
data class SwitchNotificationAEMContent(
    val notificationId: Float,
    val title: String,
    val subTitle: String,
    val  triggerTimeIntervalMinutes: Float,
)
