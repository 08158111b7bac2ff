/*
 * Cancels an unanswered call: when the call view came from a notification it closes the task, then
 * sends a close-and-back event and an analytics event through the supplied handler.
 */
package com.meldalio.tworld.connect.kids_watch.videocalling.callview

import androidx.compose.runtime.State
import com.meldalio.tworld.twcore.base.BaseComponentActivity

internal class CancelUnansweredCallAction(
    private val activity: BaseComponentActivity<*, *, *>,
    private val handleAction: (VideoCallingEvent) -> Unit,
    private val uiState: State<VideoCallingState>
) : () -> Unit {
    override fun invoke() {
        if (uiState.value.isFromTopBarNotification || uiState.value.isFromLockScreenNotification
        ) {
            activity.finishAndRemoveTask()
        }
        // The close event goes before the analytics event, and both are still sent after the task
        // is finished.
        handleAction(VideoCallingEvent.CloseAndBack)
        handleAction(
            VideoCallingEvent.OnAnalyticsEvent(
                "Video Call Not Answered Cancel",
                "Button Click",
                "Cancel",
                "Video Call Unavailable",
                2,
                "1",
                null
            )
        )
    }
}
