/*
 * Reducer that returns a copy of the state with speakerEnable taken from an
 * EnableDisableSpeakerToggle event; any other event type throws ClassCastException on invoke.
 */
package com.meldalio.tworld.connect.kids_watch.videocalling.callview

internal class VideoCallingViewModelOnEvent5(
    private val event:VideoCallingEvent
) : (VideoCallingState) -> VideoCallingState {
    override fun invoke(state: VideoCallingState): VideoCallingState {
        return state.copy(speakerEnable = (event as VideoCallingEvent.EnableDisableSpeakerToggle).isEnabled)
    }
}
