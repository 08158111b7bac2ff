/*
 * Reducer that stores the RemotePreview event's view as remotePreview; any other event type throws
 * ClassCastException on invoke.
 */
package com.meldalio.tworld.connect.kids_watch.videocalling.callview

internal class VideoCallingViewModelOnEvent7(
    private val event:VideoCallingEvent
) : (VideoCallingState) -> VideoCallingState{
    override fun invoke(state: VideoCallingState): VideoCallingState {
       return state.copy(remotePreview = (event as VideoCallingEvent.RemotePreview).view)
    }
}
