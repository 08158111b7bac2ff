/*
 * Holds the state of a device's link: whether it is connected, the SSID, signal strength, schedule
 * blocking and mesh serial. Unknown values stay null, and the medium defaults to Wi-Fi.
 */
package com.meldalio.tworld.routersdkinterface.domain.model

data class ConnectionInfo(
    val isConnected  : Boolean? = null,
    val connectedSSID: String? = null,
    val connectionMedium: ConnectionMedium = ConnectionMedium.WIFI,
    val signalStrength: Int? = null,
    val lastConnectedTimeString: String? = null,
    val isBlockedDueToActiveSchedule: Boolean? = null,
    val connectedMeshSerialNumber: String? = null
)
