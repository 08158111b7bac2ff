/*
 * Value holder for one notification's id, message text and date string.
 */
package com.meldalio.tworld.twcore.airship

data class AirshipNotifications(
    val messageId: String,
    val message: String,
    val date: String
)
