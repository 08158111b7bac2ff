/*
 * Turns a failed camera preview into a disconnected, failed call, with the speaker and warning
 * flags switched off.
 */
package com.meldalio.tworld.connect.kids_watch.videocalling.callview

import com.meldalio.tworld.connect.R
import com.meldalio.tworld.twcore.extensions.getFormattedString

//state for preview
internal class PreviewFailedUpdate(
    private val event: VideoCallingEvent,
    private val viewModel: VideoCallingViewModel
) : (VideoCallingState) -> VideoCallingState {
    /**
     * The event must be CMD_SHOW_PREVIEW_FAILED_CONTAINER; a null message falls back to the
     * localized preview failed text from the view model's language service.
     */
    override fun invoke(state: VideoCallingState): VideoCallingState =
        state.copy(
            isCallFailure = true,
            callStateMsg = (event as VideoCallingEvent.CMD_SHOW_PREVIEW_FAILED_CONTAINER).message
                ?: viewModel.languageService.getFormattedString(R.string.camera_preview_failed_dialog_text),
            callState = "DISCONNECTED",
            speakerEnable = false,
            isWarringEnable = false
        )
}
