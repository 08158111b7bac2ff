/*
 * Wraps each camera toggle value in an event for the view model; nothing happens without one.
 */
package com.meldalio.tworld.connect.kids_watch.videocalling.callview

internal class CameraToggleListener(private val viewModel: VideoCallingViewModel?) :
    (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        viewModel?.onEvent(VideoCallingEvent.EnableDisableCameraToggle(value))
    }
}
