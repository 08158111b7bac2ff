/*
 * Reducer that stores the LocalPreview event's view as localPreview; any other event type throws
 * ClassCastException on invoke.
 */
package com.meldalio.tworld.connect.kids_watch.videocalling.callview

internal class VideoCallingViewModelOnEvent6(
    private val event:VideoCallingEvent
) : (VideoCallingState) -> VideoCallingState {
    override fun invoke(state: VideoCallingState): VideoCallingState {
        return state.copy(localPreview = (event as VideoCallingEvent.LocalPreview).view)
    }
}
