/*
 * Drops a call while it is connecting: it closes the task if the view came from a notification,
 * logs a drop-call analytics event, then sends the hang-up event.
 */
package com.meldalio.tworld.connect.kids_watch.videocalling.callview

import androidx.compose.runtime.State
import com.meldalio.tworld.twcore.base.BaseComponentActivity

internal class DropCallAction(
    private val activity: BaseComponentActivity<*, *, *>,
    private val handleAction: (VideoCallingEvent) -> Unit,
    private val uiState: State<VideoCallingState>
) : () -> Unit {
    override fun invoke() {
        if (uiState.value.isFromTopBarNotification || uiState.value.isFromLockScreenNotification
        ) {
            activity.finishAndRemoveTask()
        }
        // Analytics is sent before the hang-up, which is the reverse of the cancel action's order.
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
