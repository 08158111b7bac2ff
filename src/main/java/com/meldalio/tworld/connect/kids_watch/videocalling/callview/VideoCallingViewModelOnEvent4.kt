/*
 * Reducer that returns a copy of the state with cameraEnable taken from an
 * EnableDisableCameraToggle event; any other event type throws ClassCastException on invoke.
 */
package com.meldalio.tworld.connect.kids_watch.videocalling.callview

internal class VideoCallingViewModelOnEvent4(
    private val event:VideoCallingEvent
) : (VideoCallingState) -> VideoCallingState {
    override fun invoke(state: VideoCallingState): VideoCallingState {
        return state.copy(cameraEnable = (event as VideoCallingEvent.EnableDisableCameraToggle).isEnabled)
    }
}
