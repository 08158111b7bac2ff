/*
 * Lists the two taps the removal error screen reports to its view model: retry and cancel.
 */
package com.meldalio.tworld.hsi.devices.mesh_details.removeaccesspointtryagainscreen

sealed class RemovingAccessPointTryAgainErrorEvent {
    object OnTryAgainClicked : RemovingAccessPointTryAgainErrorEvent()
    object OnCancelClicked : RemovingAccessPointTryAgainErrorEvent()
}
