/*
 * Pairs one date string with the notifications grouped under it, and neither field may be null.
 */
package com.meldalio.tworld.feature.connectinterface.notifications

data class GroupedNotifications(
    val date: String,
    val notifications: List<Notification>
)
