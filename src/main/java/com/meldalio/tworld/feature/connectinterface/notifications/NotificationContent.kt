/*
 * Holds the title, body, name, silent flag and CustomData. The defaults apply only when an
 * argument is omitted, not when null is passed.
 */
package com.meldalio.tworld.feature.connectinterface.notifications

data class NotificationContent(
    val body: String? = "",
    val customData: CustomData? = null,
    val name: String? = "",
    val silent: Boolean? = false,
    val title: String? = ""
)
