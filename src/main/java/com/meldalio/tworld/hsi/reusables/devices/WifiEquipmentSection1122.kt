/*
 * Opens the mesh detail screen for one mesh entry by passing its meshServiceId and name as a pair.
 * A null field becomes an empty string, so the pair never holds null.
 */
package com.meldalio.tworld.hsi.reusables.devices

import com.meldalio.tworld.routersdkinterface.domain.model.mesh.MeshUIData

internal class WifiEquipmentSection1122(
    private val openMeshDetailScreen: (Pair<String, String>) -> Unit,
    private val mud: MeshUIData
) : () -> Unit {
    override fun invoke() {
        openMeshDetailScreen(Pair(mud.meshServiceId.orEmpty(), mud.name.orEmpty()))
    }
}
