package com.meldalio.tworld.dashboard.notification.main

import androidx.compose.runtime.Composable

/** Recomposes the notification landing screen with the same arguments. */
private class NotificationLandingScreenLambda5(
    private val state: NotificationState,
    private val event: (NotificationEvent) -> Unit,
) {
    /**
     * Uses the state and event captured at construction, not newer ones.
     */
    @Composable
    operator fun invoke() = NotificationLandingScreen(
        state = state,
        event = event,
    )
}
