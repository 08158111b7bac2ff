/*
 * Composable wrapper that, when invoked, composes MeshTroubleshootCard and passes its mesh,
 * card-loaded callback and click callback through unchanged, in that order.
 */
package com.meldalio.tworld.hsi.overview

import androidx.compose.runtime.Composable
import com.meldalio.tworld.routersdkinterface.domain.model.mesh.MeshUIData

class MeshTroubleshootCardUpdate(
    private val mesh: MeshUIData,
    private val onTroubleshootCardLoaded: (MeshUIData) -> Unit,
    private val onTroubleshootClick: (MeshUIData) -> Unit
) {
    @Composable
    operator fun invoke() {
        MeshTroubleshootCard(
            mesh,
            onTroubleshootCardLoaded,
            onTroubleshootClick
        )
    }
}
