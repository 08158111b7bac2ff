/*
 * Holds a list of notifications together with a URL-encoded continuation token, and either may be
 * null.
 */
package com.meldalio.tworld.feature.connectinterface.notifications

data class NotificationResponseData(
    val continuationTokenUrlEncoded: String?,
    val notifications: List<Notification>?
)
