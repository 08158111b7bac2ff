package com.meldalio.tworld.dashboard.notification.main

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

internal class NotificationContentLambda(
    private val state: NotificationState,
    private val event: (NotificationEvent) -> Unit,
    private val changed: Int,
) : (Composer?, Int) -> Unit {

    /**
     * Re-runs NotificationContent with the flags captured at construction, with their lowest bit
     * set. The flags argument is not used.
     */
    override fun invoke(composer: Composer?, flags: Int) {
        NotificationContent(state, event, composer, updateChangedFlags(changed or 0x1))
    }
}
