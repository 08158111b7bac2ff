package com.meldalio.tworld.connect.kids_watch.videocalling.callview

/**
 * Sets video from the event; any other event subtype makes the cast throw ClassCastException.
 */
internal class VideoCallingViewModelOnEvent4(
    private val event:VideoCallingEvent
) : (VideoCallingState) -> VideoCallingState {
    override fun invoke(p1: VideoCallingState): VideoCallingState {
        return p1.copy(cameraEnable = (event as VideoCallingEvent.EnableDisableCameraToggle).isEnabled)
    }
}
