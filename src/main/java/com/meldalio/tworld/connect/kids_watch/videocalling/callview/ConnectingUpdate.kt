/*
 * Moves the call into the "Connecting" state and clears both the network failure flag and the
 * preview failure container.
 */
package com.meldalio.tworld.connect.kids_watch.videocalling.callview

//update for connecting
internal object ConnectingUpdate : (VideoCallingState) -> VideoCallingState {
    override fun invoke(it: VideoCallingState): VideoCallingState =
        it.copy(
            callState = "Connecting",
            networkFailure = false,
            showPreviewFailedContainer = false
        )
}
