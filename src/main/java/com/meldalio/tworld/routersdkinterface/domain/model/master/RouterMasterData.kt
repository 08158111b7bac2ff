package com.meldalio.tworld.routersdkinterface.domain.model.master

import com.meldalio.tworld.routersdkinterface.domain.model.ConnectionMedium
import com.meldalio.tworld.routersdkinterface.domain.model.Device
import com.meldalio.tworld.routersdkinterface.domain.model.Network
import com.meldalio.tworld.routersdkinterface.domain.model.mesh.MeshUIData
import com.meldalio.tworld.routersdkinterface.domain.model.router.Router
import com.meldalio.tworld.routersdkinterface.domain.model.router.RouterStatus
import com.meldalio.tworld.routersdkinterface.extensions.isBlocked

data class RouterMasterData(
    val isDevicesLoading: Boolean = false,
    val devices: List<Device> = emptyList(),
    val isDevicesErrorFaced: Boolean = false,
    val isDevicesSilentLoading: Boolean = false,
    val isDeviceErrorDueToGatewayOffline: Boolean = false,
    val isDeviceDataFromLocalFallback: Boolean = false,

    val isNetworksLoading: Boolean = false,
    val networks: List<Network> = emptyList(),
    val isNetworksErrorFaced: Boolean = false,
    val isNetworksSilentLoading: Boolean = false,
    val isNetworkErrorDueToGatewayOffline: Boolean = false,

    val isRouterInfoLoading: Boolean = false,
    val routerInfo: Router? = null,
    val isRouterInfoErrorFaced: Boolean = false,
    val isRouterInfoSilentLoading: Boolean = false,

    val isMeshLoading: Boolean = false,
    val mesh: List<MeshUIData> = emptyList(),
    val isMeshErrorFaced: Boolean = false
)
{
    /**
     * Counts the number of devices connected to each mesh by matching their
     * `connectedMeshSerialNumber` with each mesh's `serialNumber`.
     *
     * @param devices List of all devices.
     * @param mesh List of mesh data (used for serial numbers).
     * @return Map of mesh serial number to number of connected devices.
     */
    fun countDevicesByMesh(devices: List<Device>, mesh: List<MeshUIData>): Map<String?, Int> {
        // If any mesh has a null serial, devices with no mesh serial pass the filter and are
        // counted under the null key.
        val meshSerialNumbers = mesh.map { it.serialNumber }.toSet()

        // Meshes with no matching device get no map entry rather than a zero. This works on the
        // arguments, not on this instance's devices and mesh.
        return devices
            .filter { device ->
                device.connectionInfo?.connectedMeshSerialNumber in meshSerialNumbers
            }
            .groupingBy { it.connectionInfo?.connectedMeshSerialNumber }
            .eachCount()
    }

    /**
       * Returns the number of devices currently connected to the router's gateway.
       *
       * <p>The count is based on router status and mesh eligibility.</p>
       *
       * @param isMeshEligible A boolean flag indicating whether the router is eligible for mesh functionality.
       *
       * @return An {@link Int} representing the number of devices connected to the gateway,
       *         or `null` if the router is OFFLINE or UNKNOWN, or if the device data comes from the local fallback
       *         while mesh is eligible.
       */
    fun countOfDevicesConnectedToGateway(isMeshEligible: Boolean): Int? {
        // Stays null wherever the device list is null, so callers can tell an unknown count from
        // zero.
        return getGateWayConnectedDevices(isMeshEligible)?.count()
    }

    /**
      * Returns the list of devices currently connected to the router's gateway.
      *
      * <p>This property returns devices based on the router's status and mesh eligibility.</p>
      *
      * @return A {@link List} of {@link Device} objects connected to the gateway,
      *         or `null` if the router is OFFLINE or UNKNOWN, or if the device data comes from the local fallback
      *         while mesh is eligible.
      */
    fun getGateWayConnectedDevices(isMeshEligible: Boolean): List<Device>? {
        // A null routerInfo falls through to the else branch, so devices are still returned while
        // router info is missing.
        return when (routerInfo?.routerStatus) {
            RouterStatus.OFFLINE, RouterStatus.UNKNOWN -> {
                /**
                 * The router is either offline or its status is unknown,
                 * so no devices can be connected to its gateway.
                 */
                null
            }

            else -> {
                if (!isMeshEligible) {
                    onlineDevices
                } else {
                    // Fallback data gives null, the same as an offline router, rather than a
                    // filtered or empty list.
                    if(isDeviceDataFromLocalFallback)
                    {
                        null
                    }
                    else {
                        val gatewaySerialNumber = routerInfo?.routerHardwareInfo?.serialNumber
                        /**
                         * Returns the list of online devices connected to the gateway.
                         * A device is considered connected to the gateway if its `connectedMeshSerialNumber`
                         * matches the gateway's serial number.
                         */

                        onlineDevices.filter {
                            // If routerInfo or its hardware info is null, the gateway serial is
                            // null and this matches devices that have no mesh serial or no
                            // connection info.
                            it.connectionInfo?.connectedMeshSerialNumber == gatewaySerialNumber
                        }
                    }
                }
            }
        }
    }

    /**
          * Retrieves the list of devices connected to a specific mesh network.
          *
          * @param devices The list of all available devices.
          * @param meshSerialNumber The serial number of the mesh network to filter devices by.
          * @return A list of devices that are connected to the specified mesh network.
          *         Returns an empty list if the serial number is null, empty, or no devices match.
          */
    fun getMeshConnectedDevices(devices: List<Device>, meshSerialNumber: String?): List<Device>
    {
        // Unlike the gateway filter, a null or empty serial never matches devices that lack a mesh
        // serial.
        if(meshSerialNumber.isNullOrEmpty()) return emptyList()
        val connectedMeshDevices = devices.filter {
            it.connectionInfo?.connectedMeshSerialNumber == meshSerialNumber
        }
        return connectedMeshDevices
    }

    /**
      * Returns the number of Ethernet-connected devices from the list of devices.
      */
    val numberOfEthernetConnectedDevices: Int
        get() = devices.count { it.connectionInfo?.connectionMedium == ConnectionMedium.ETHERNET }

    /**
      * Returns the number of Wi-Fi-connected devices from the list of devices.
      */
    val numberOfWifiConnectedDevices: Int
        get() = devices.count { it.connectionInfo?.connectionMedium == ConnectionMedium.WIFI }

    val offlineDevices: List<Device>
        get() {
            return devices.filter { it.isBlocked() }
        }

    /**
     * Together with offlineDevices this splits devices by isBlocked alone, so each device is in
     * exactly one list. Both lists are rebuilt on every read.
     */
    val onlineDevices: List<Device>
        get() {
            return devices.filter { !it.isBlocked() }
        }
}
