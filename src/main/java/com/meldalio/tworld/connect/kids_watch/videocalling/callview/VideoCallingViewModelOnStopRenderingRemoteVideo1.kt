/*
 * Stateless reducer that sets remotePreview to null, which drops the remote video view from the
 * state.
 */
package com.meldalio.tworld.connect.kids_watch.videocalling.callview

internal object VideoCallingViewModelOnStopRenderingRemoteVideo1 : (VideoCallingState) -> VideoCallingState{
    override fun invoke(state: VideoCallingState): VideoCallingState {
        return state.copy(remotePreview = null)
    }
}
