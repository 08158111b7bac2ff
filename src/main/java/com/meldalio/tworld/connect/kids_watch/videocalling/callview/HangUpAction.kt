/*
 * Hangs up the call, first closing the task when the call view was opened from the top bar or the
 * lock screen notification.
 */
package com.meldalio.tworld.connect.kids_watch.videocalling.callview

import androidx.compose.runtime.State
import com.meldalio.tworld.twcore.base.BaseComponentActivity

internal class HangUpAction(
    private val activity: BaseComponentActivity<*, *, *>,
    private val handleAction: (VideoCallingEvent) -> Unit,
    private val uiState: State<VideoCallingState>
) : () -> Unit {
    override fun invoke() {
        if (uiState.value.isFromTopBarNotification || uiState.value.isFromLockScreenNotification
        ) {
            activity.finishAndRemoveTask()
        }
        // No analytics event is sent here.
        handleAction(VideoCallingEvent.HangUp)
    }
}
