/*
 * Supplies a no-op event handler for the preview, so clicks on the previewed screen have no
 * effect.
 */
package com.meldalio.tworld.hsi.devices.mesh_details.removeaccesspointtryagainscreen

internal object RemovingAccessPointErrorScreenPreview1 : (RemovingAccessPointTryAgainErrorEvent) -> Unit {
    override fun invoke(event: RemovingAccessPointTryAgainErrorEvent) {
        //do nothing
    }
}
