/*
 * Immutable state holding one Boolean flag, isFromEthernetFlow, for this screen.
 */
package com.meldalio.tworld.hsi.devices.mesh_details.meshremoveethernet

data class MeshRemoveEthernetState(
    val isFromEthernetFlow: Boolean,
)
