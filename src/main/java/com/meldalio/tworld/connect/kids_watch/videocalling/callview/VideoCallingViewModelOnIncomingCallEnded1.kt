/*
 * Reducer that stores the given call id in the state and marks the call as not connected, leaving
 * the other fields unchanged.
 */
package com.meldalio.tworld.connect.kids_watch.videocalling.callview

internal class VideoCallingViewModelOnIncomingCallEnded1(
    private val callId:String
):(VideoCallingState) -> VideoCallingState {
    override fun invoke(state: VideoCallingState): VideoCallingState {
        return state.copy(callId = callId, isConnected = false)
    }
}
