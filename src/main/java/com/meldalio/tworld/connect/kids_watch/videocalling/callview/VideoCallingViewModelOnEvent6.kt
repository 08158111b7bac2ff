package com.meldalio.tworld.connect.kids_watch.videocalling.callview

/**
 * Stores the event's local preview view and needs a LocalPreview event.
 */
internal class VideoCallingViewModelOnEvent6(
    private val event:VideoCallingEvent
) : (VideoCallingState) -> VideoCallingState {
    override fun invoke(p1: VideoCallingState): VideoCallingState {
        return p1.copy(localPreview = (event as VideoCallingEvent.LocalPreview).view)
    }
}
