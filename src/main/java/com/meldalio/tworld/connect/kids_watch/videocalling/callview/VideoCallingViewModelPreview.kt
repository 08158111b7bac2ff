/*
 * Starts the camera preview through the repository's video call service provider and sends preview
 * events to the given listener.
 */
package com.meldalio.tworld.connect.kids_watch.videocalling.callview

import com.garnolia.videocallingengine.VideoScalingMode
import com.garnolia.videocallingengine.events.PreviewListener

//extension of view model for preview
internal fun VideoCallingViewModel.startPreview(previewListener: PreviewListener) {
    // Reads a single snapshot of the state, so a later change to camera permission does not affect
    // this call.
    val state = state.value
    videoCallingRepository.videoCallServiceProvider.startPreview(
        previewListener,
        state.isCameraAllowed,
        VideoScalingMode.CROP
    )
}
