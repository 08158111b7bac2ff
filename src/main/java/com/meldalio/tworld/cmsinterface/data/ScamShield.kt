/*
 * Groups optional flags and wrapped URLs; showNotificationBell is the only non-null field, so it
 * must always be supplied.
 */
package com.meldalio.tworld.cmsinterface.data

data class ScamShield(
    val isEnabled: Boolean?,
    val webWrappedUrls: ScamShieldWebWrappedUrls?,
    val showNotificationBell: Boolean, val enableWidgetOnHome: Boolean?
)
