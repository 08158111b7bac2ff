/*
 * Defines the closed set of events the connected devices list screen can emit, as a sealed
 * hierarchy so a handler can cover every case with an exhaustive when. Cases without arguments are
 * singleton objects, compared by identity; cases carrying data are data classes, compared by
 * value. Several cases only carry analytics data, such as service IDs, model details or mesh
 * status, while others carry the network, device or identifiers a handler needs for navigation or
 * sheets.
 */
package com.meldalio.tworld.hsi.devices.list

import com.meldalio.tworld.routersdkinterface.domain.model.Device
import com.meldalio.tworld.routersdkinterface.domain.model.Network
import com.meldalio.tworld.routersdkinterface.domain.model.mesh.MeshStrengthStatus

import java.util.HashMap

sealed class ConnectDevicesListEvent {

    object OnPulledToRefresh: ConnectDevicesListEvent()

    object OnBackClickedEvent: ConnectDevicesListEvent()

    object OnShowAllDevicesClicked: ConnectDevicesListEvent()

    data class OnDeviceClicked(val device: Device): ConnectDevicesListEvent()

    /**
     * isFromAddNewNetwork defaults to false, so callers outside the add-network path can omit it.
     */
    data class OnNetworkClicked(val id: String, val isFromAddNewNetwork: Boolean = false): ConnectDevicesListEvent()

    data class OnTroubleshootClicked(val onlineDeviceCount: Int): ConnectDevicesListEvent()

    object OnUserLandsOnBSEvent : ConnectDevicesListEvent()

    data class OnWifiShareBottomSheetOpenRequest(val network: Network): ConnectDevicesListEvent()

    object OnWifiShareBottomSheetClosureRequest: ConnectDevicesListEvent()

    /**
     * The three string defaults fill in screen-level names, so a caller may pass only attributes,
     * whose values may be null. HashMap is mutable, so equality and hashCode follow the map
     * contents at the time they are checked.
     */
    data class OnAnalyticsEvent(
        val eventAction: String = "Device Manage-Screen",
        val action: String = "Screen",
        val label: String = "Device Manage-Screen",
        val attributes: HashMap<String, Any?>
    ) : ConnectDevicesListEvent()

    data class OnGatewayDetailsLoadedAnalyticsEvent(val serviceId: String, val modelName: String, val modelNumber: String): ConnectDevicesListEvent()

    data class OnTMobileWifiEquipmentAnalyticsEvent(val serviceId: String): ConnectDevicesListEvent()

    /**
     * Carries the online device count, matching the troubleshoot event's payload.
     */
    data class OnDevicesPageGatewayOfflineError(val onlineDeviceCount: Int): ConnectDevicesListEvent()

    object OnAddNewNetwork: ConnectDevicesListEvent()

    data class OnNetworkChangeClickEvent(val network: Network): ConnectDevicesListEvent()

    data class OnAddNewAccessPointClicked(val serviceId: String): ConnectDevicesListEvent()

    data class OnAccessPointAnalyticsEvent(val meshSerialNumber: String, val meshStatus: MeshStrengthStatus, val modelName: String): ConnectDevicesListEvent()

    data class OpenMeshDetailsScreen(val meshUniqueId: String, val meshName: String): ConnectDevicesListEvent()

    object OnShareWifiPasswordClickEvent: ConnectDevicesListEvent()

    object OnShowPasswordClickEvent: ConnectDevicesListEvent()

    object OnShareButtonNetworkClickEvent: ConnectDevicesListEvent()

    object OnShareButtonOptionClickEvent: ConnectDevicesListEvent()

    data class OpenGatewayDetailsScreen(val serviceId: String, val onlineDeviceCount: Int): ConnectDevicesListEvent()
}
