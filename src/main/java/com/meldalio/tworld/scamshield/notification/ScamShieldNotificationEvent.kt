/*
 * One-off events for the notification screen; the only one requests leaving it.
 */
package com.meldalio.tworld.scamshield.notification

sealed class ScamShieldNotificationEvent {
    object NavigateBack : ScamShieldNotificationEvent()
}
