/*
 * Immutable notification screen state; both text values default to empty strings.
 */
package com.meldalio.tworld.scamshield.notification

data class ScamShieldNotificationState(
    val screenText: String = "",
    val screenData : String = "",
)
