/*
 * Screen state holding title, subtitle, call-to-action text and an optional image, all with
 * defaults.
 */
package com.meldalio.tworld.dashboard.notification.empty

data class EmptyNotificationState(
    val title: String = "",
    val subtitle: String = "",
    val image: Int? = null,
    val ctaText: String = "",
    )
