/*
 * Ends the call from the unavailable path. It closes the task for notification-opened views, then
 * sends analytics and then the hang-up event.
 */
package com.meldalio.tworld.connect.kids_watch.videocalling.callview

import androidx.compose.runtime.State
import com.meldalio.tworld.twcore.base.BaseComponentActivity

internal class DropCallUnavailableAction(
    private val activity: BaseComponentActivity<*, *, *>,
    private val handleAction: (VideoCallingEvent) -> Unit,
    private val uiState: State<VideoCallingState>
) : () -> Unit {
    override fun invoke() {
        if (uiState.value.isFromTopBarNotification || uiState.value.isFromLockScreenNotification
        ) {
            activity.finishAndRemoveTask()
        }
        // These analytics labels are the same ones that DropCallAction sends.
        handleAction(
            VideoCallingEvent.OnAnalyticsEvent(
                "Video Call Drop Call",
                "Button Click",
                "Drop Call",
                "Video Call Connecting",
                2,
                "1",
                null
            )
        )
        handleAction(VideoCallingEvent.HangUp)
    }
}
