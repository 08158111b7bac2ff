/*
 * Initializes the view model and then, unless already connected, either accepts an incoming call
 * or starts an outbound call and its connecting timer.
 */
package com.meldalio.tworld.connect.kids_watch.videocalling.callview

import android.content.Context
import androidx.compose.runtime.State
import com.garnolia.videocallingengine.model.CallType

internal fun startVideoCall(
    viewModel: VideoCallingViewModel,
    context: Context,
    argCallType: String,
    handleAction: (VideoCallingEvent) -> Unit,
    acsToken: String,
    deviceAcsID: String,
    contactId: String,
    uiState: State<VideoCallingState>
) {
    viewModel.initialize(context)
    // This is skipped when already connected, so calling it again does not start or accept another
    // call.
    if (!uiState.value.isConnected) {
        // Only the exact value "incoming" accepts a call. Any other value, including an empty one,
        // starts an outbound call.
        if (!argCallType.isNullOrEmpty() && argCallType == "incoming") {
            handleAction(VideoCallingEvent.OnAcceptCall)
        } else {
            handleAction(
                VideoCallingEvent.StartCall(
                    CallType.OUTBOUND,
                    acsToken,
                    deviceAcsID,
                    contactId
                )
            )
            // The timer starts only on the outbound path and only after the start-call event is
            // sent.
            handleAction(VideoCallingEvent.CMD_START_CALL_CONNECTING_TIMER)
        }
    }
}
