/*
 * Reducer that puts the given view into remotePreview; the stop reducer later clears this field
 * back to null.
 */
package com.meldalio.tworld.connect.kids_watch.videocalling.callview

import android.view.View

internal class VideoCallingViewModelOnStartRenderingRemoteVideo1(
    private val view:View
) : (VideoCallingState) -> VideoCallingState{
    override fun invoke(state: VideoCallingState): VideoCallingState {
        return state.copy(remotePreview = view)
    }
}
