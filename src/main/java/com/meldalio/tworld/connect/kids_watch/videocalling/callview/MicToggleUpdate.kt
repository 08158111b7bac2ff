/*
 * Copies the mic flag carried by the event into the state.
 */
package com.meldalio.tworld.connect.kids_watch.videocalling.callview

//mic state
internal class MicToggleUpdate(private val event: VideoCallingEvent) :
    (VideoCallingState) -> VideoCallingState {
    /**
     * The event must be EnableDisableMicToggle; any other subtype throws ClassCastException here.
     */
    override fun invoke(state: VideoCallingState): VideoCallingState =
        state.copy(micEnable = (event as VideoCallingEvent.EnableDisableMicToggle).isEnabled)
}
