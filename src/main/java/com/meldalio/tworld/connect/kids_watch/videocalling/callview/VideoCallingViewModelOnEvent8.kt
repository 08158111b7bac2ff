/*
 * Stateless reducer that sets callState to "Connecting", marks the call as not connected and
 * clears callStateMsg.
 */
package com.meldalio.tworld.connect.kids_watch.videocalling.callview

internal object VideoCallingViewModelOnEvent8:(VideoCallingState) -> VideoCallingState{
    override fun invoke(state: VideoCallingState): VideoCallingState {
        return state.copy(callState = "Connecting", isConnected = false, callStateMsg = null)
    }
}
