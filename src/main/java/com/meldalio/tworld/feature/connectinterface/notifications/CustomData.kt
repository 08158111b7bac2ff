/*
 * Optional event, thingId and integer timestamp carried inside NotificationContent, each of which
 * may be null.
 */
package com.meldalio.tworld.feature.connectinterface.notifications

data class CustomData(
    val event: String?,
    val thingId: String?,
    val timestamp: Int?
)
