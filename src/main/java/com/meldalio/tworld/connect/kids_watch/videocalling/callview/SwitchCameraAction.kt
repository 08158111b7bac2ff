/*
 * Passes a camera switch request to the event handler.
 */
package com.meldalio.tworld.connect.kids_watch.videocalling.callview

internal class SwitchCameraAction(private val handleAction: (VideoCallingEvent) -> Unit) :
    () -> Unit {
    override fun invoke() {
        handleAction(VideoCallingEvent.SwitchCamera)
    }
}
