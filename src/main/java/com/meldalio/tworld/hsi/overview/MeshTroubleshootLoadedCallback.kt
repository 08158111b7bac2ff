/*
 * Reports that a mesh troubleshoot card has loaded by sending OnMeshTroubleshootCardLoaded with
 * its MeshUIData to the event handler.
 */
package com.meldalio.tworld.hsi.overview

import com.meldalio.tworld.routersdkinterface.domain.model.mesh.MeshUIData

internal class MeshTroubleshootLoadedCallback(
    private val onEvent: (HSIOverviewEvent) -> Unit
) : (MeshUIData) -> Unit {
    override fun invoke(mesh: MeshUIData) {
        onEvent(HSIOverviewEvent.OnMeshTroubleshootCardLoaded(mesh))
    }
}
