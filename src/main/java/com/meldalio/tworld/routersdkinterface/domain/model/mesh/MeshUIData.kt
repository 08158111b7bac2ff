/*
 * Display data for one mesh device in which every field has a default, so an empty constructor is
 * valid; the nullable Booleans start as null, not false, and the status starts as UNKNOWN.
 */
package com.meldalio.tworld.routersdkinterface.domain.model.mesh

data class MeshUIData(
    val name: String? = null,
    val meshServiceId: String? = null,
    val serialNumber: String? = null,
    val macAddress: String? = null,
    val meshStatus: MeshStrengthStatus = MeshStrengthStatus.UNKNOWN,
    val isInConnectedState: Boolean? = null,
    val isWifiConnected: Boolean? = null,
    val connectedRadio: String? = null,
    val isConnectedToGateway: Boolean? = null
)
