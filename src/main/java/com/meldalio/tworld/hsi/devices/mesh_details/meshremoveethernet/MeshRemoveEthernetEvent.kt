/*
 * The sealed event hierarchy has a single object case, so exhaustive when-expressions need one
 * branch.
 */
package com.meldalio.tworld.hsi.devices.mesh_details.meshremoveethernet

sealed class MeshRemoveEthernetEvent {
    object OnContinueClicked : MeshRemoveEthernetEvent()
}
