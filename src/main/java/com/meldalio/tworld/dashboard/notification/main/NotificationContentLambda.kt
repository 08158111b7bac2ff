package com.meldalio.tworld.dashboard.notification.main

import androidx.compose.runtime.Composable

internal class NotificationContentLambda(
    private val state: NotificationState,
    private val event: (NotificationEvent) -> Unit,
    private val changed: Int,
) : @Composable () -> Unit {

    /**
     * Re-runs NotificationContent with the state and event handler captured at construction.
     */
    @Composable
    override fun invoke() {
        NotificationContent(state, event)
    }
}
