/*
 * Declares an abstract event type with one singleton case, RedirectConnect.
 */
package com.meldalio.tworld.dashboard.notification.empty

abstract class EmptyNotificationEvent {
    object RedirectConnect : EmptyNotificationEvent()
}
