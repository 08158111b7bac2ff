/*
 * Turns a device-list response into MeshUIData entries, one per device in response order. Each
 * entry gets a strength bucket derived from backhaul signal strength. String fields become
 * booleans by exact, case-sensitive comparison. A null device list gives an empty list.
 */
package com.meldalio.tworld.feature.routersdk.mesh.data.mapper

import com.meldalio.tworld.feature.routersdk.mesh.data.model.response.MeshDeviceListApiResponse
import com.meldalio.tworld.routersdkinterface.domain.model.mesh.MeshStrengthStatus
import com.meldalio.tworld.routersdkinterface.domain.model.mesh.MeshUIData

fun MeshDeviceListApiResponse.toMeshUIDataList(): ArrayList<MeshUIData> {
    val list = ArrayList<MeshUIData>()
    meshDevices?.forEach {
        it.let { device ->
            val backhaulStrength = it.backhaulSignalStrength
            // Arguments are positional, so their order must match the MeshUIData constructor.
            list.add(MeshUIData(
                it.name, it.id,
                it.serialNumber, it.macAddress,
                when {
                    // Buckets by threshold: -75 or higher is OK, -80 is poor, and -99 or lower
                    // falls to NO_SIGNAL, as does null.
                    backhaulStrength == null -> MeshStrengthStatus.NO_SIGNAL
                    backhaulStrength >= -75 -> MeshStrengthStatus.OK // Good Connectivity
                    backhaulStrength < -75 &&
                            backhaulStrength > -99 -> MeshStrengthStatus .ONLINE_POOR_CONNECTION// Poor Strength
                    else -> MeshStrengthStatus.NO_SIGNAL
                },
                device.state == "CONNECTED",
                device.connectionType == "WIFI" ||
                        device.connectionType == "Wi-Fi",//Device Connection is WiFi
                device.connectedRadio,// Device Connection information radio Freq
                device.connectedTo == "GATEWAY"))
        }
    }
    // Returns a new mutable list that the caller owns.
    return list
}
