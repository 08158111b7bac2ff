package com.meldalio.tworld.connect.kids_watch.videocalling.callview

/**
 * Holds no state, so one shared instance clears the remote view.
 */
internal object VideoCallingViewModelOnStopRenderingRemoteVideo1 : (VideoCallingState) -> VideoCallingState{
    override fun invoke(p1: VideoCallingState): VideoCallingState {
        return p1.copy(remotePreview = null)
    }
}
