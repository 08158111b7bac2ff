/*
 * Connection-quality categories for a mesh; UNKNOWN is the default status in MeshUIData.
 */
package com.meldalio.tworld.routersdkinterface.domain.model.mesh

enum class MeshStrengthStatus {
    OK,
    ONLINE_POOR_CONNECTION,
    NO_SIGNAL,
    UNKNOWN
}
