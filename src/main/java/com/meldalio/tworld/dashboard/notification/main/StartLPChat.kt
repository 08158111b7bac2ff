/*
 * Wraps the activity in a StartLPChat event; the chat button's click calls this.
 */
package com.meldalio.tworld.dashboard.notification.main

import android.app.Activity

internal fun startLpChat(event: (NotificationEvent) -> Unit, activity: Activity) {
    event(NotificationEvent.StartLPChat(activity))
}
