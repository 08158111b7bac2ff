/*
 * A suspending helper that passes the given mesh straight to the loaded callback, without loading
 * anything itself.
 */
package com.meldalio.tworld.hsi.overview

import com.meldalio.tworld.routersdkinterface.domain.model.mesh.MeshUIData

private suspend fun loadMeshTroubleshootCard(
    onTroubleshootCardLoaded: (MeshUIData) -> Unit,
    mesh: MeshUIData,
) {
    onTroubleshootCardLoaded(mesh)
}
