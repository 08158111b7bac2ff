/*
 * Forwards a mesh entry chosen for troubleshooting to the event handler as an
 * OnMeshTroubleshootClicked event carrying that MeshUIData.
 */
package com.meldalio.tworld.hsi.overview

import com.meldalio.tworld.routersdkinterface.domain.model.mesh.MeshUIData

internal class MeshTroubleshootClickedCallback(
    private val onEvent: (HSIOverviewEvent) -> Unit
) : (MeshUIData) -> Unit {
    override fun invoke(mesh: MeshUIData) {
        onEvent(HSIOverviewEvent.OnMeshTroubleshootClicked(mesh))
    }
}
