/*
 * Serializable holder of notificationId, title, subTitle and triggerTimeIntervalMinutes; none has
 * a default, so decoding fails if any of them is missing.
 */
package com.valsaro.prospectexperience.domain.model.networkpassport.aem

import kotlinx.serialization.Serializable

@Serializable
data class NetworkPassNotificationAEMContent(
    val notificationId: Float,
    val title: String,
    val subTitle: String,
    val triggerTimeIntervalMinutes: Float
)
