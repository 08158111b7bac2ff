/*
 * Holds one notification record with its type, creation time, nested NotificationDataX and read,
 * deleted and reminder flags, all nullable, so callers must handle absent values.
 */
package com.meldalio.tworld.feature.connectinterface.notifications

data class Notification(
    val createdDateTime: String?,
    val deleted: Boolean?,
    val id: String?,
    val notificationData: NotificationDataX?,
    val notificationType: String?,
    val notifyInApp: Boolean?,
    val read: Boolean?,
    val remindProcessed: Boolean?
)
