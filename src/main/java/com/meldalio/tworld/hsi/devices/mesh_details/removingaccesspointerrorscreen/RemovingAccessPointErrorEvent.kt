/*
 * Two click events, cancel and got it, used as the error screen's event type.
 */
package com.meldalio.tworld.hsi.devices.mesh_details.removingaccesspointerrorscreen

sealed class RemovingAccessPointErrorEvent {
    object OnCancelClicked : RemovingAccessPointErrorEvent()
    object OnGotItClicked : RemovingAccessPointErrorEvent()
}
