/*
 * Wraps a camera-switch callback; invoking the object simply runs it.
 */
package com.meldalio.tworld.connect.kids_watch.videocalling.callview

data class LocalPreviewCameraSourceAction(val onCameraSourceChange: () -> Unit) {
    operator fun invoke() {
        onCameraSourceChange.invoke()
    }
}
