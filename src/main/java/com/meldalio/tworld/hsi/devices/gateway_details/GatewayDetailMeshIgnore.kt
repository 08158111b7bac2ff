/*
 * Provides a singleton three-argument callback that accepts a mesh status update and discards it.
 */
package com.meldalio.tworld.hsi.devices.gateway_details

import com.meldalio.tworld.routersdkinterface.domain.model.mesh.MeshStrengthStatus

/** Ignore stub for unused onMeshStatusUpdate callback. */
internal object GatewayDetailMeshIgnore : (String, MeshStrengthStatus, String) -> Unit {
    /**
     * All three arguments are ignored and nothing is stored.
     */
    override fun invoke(serialNumber: String, meshStatus: MeshStrengthStatus, modelName: String) {}
}
