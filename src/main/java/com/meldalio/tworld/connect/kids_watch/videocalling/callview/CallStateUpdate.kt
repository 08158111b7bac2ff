/*
 * Replaces the call state text and the call id together, leaving every other field of the state
 * unchanged.
 */
package com.meldalio.tworld.connect.kids_watch.videocalling.callview

//Incoming call call state update.
internal class CallStateUpdate(private val callState: String, private val callId: String) :
    (VideoCallingState) -> VideoCallingState {
    override fun invoke(state: VideoCallingState): VideoCallingState = state.copy(
        callState = callState,
        callId = callId
    )
}
