/*
 * After a call, blanks the caller name and call state and switches off the call sound, network
 * failure and preview failure flags.
 */
package com.meldalio.tworld.connect.kids_watch.videocalling.callview

//update for handling end call
internal object EndCallUpdate : (VideoCallingState) -> VideoCallingState {
    override fun invoke(it: VideoCallingState): VideoCallingState =
        it.copy(
            callerName = "",
            callState = "",
            enableCallSoundToggle = false,
            networkFailure = false,
            showPreviewFailedContainer = false
        )
}
