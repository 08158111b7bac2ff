/*
 * Binds one MeshUIData to a callback, giving a no-argument function that passes that mesh on each
 * call.
 */
package com.meldalio.tworld.hsi.overview

import com.meldalio.tworld.routersdkinterface.domain.model.mesh.MeshUIData

internal class MeshTroubleshootCardAction(
    private val onTroubleshootClick: (MeshUIData) -> Unit,
    private val mesh: MeshUIData,
) : () -> Unit {
    override fun invoke() {
        onTroubleshootClick(mesh)
    }
}
