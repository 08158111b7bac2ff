package com.meldalio.tworld.hsiinterface.reusables

import androidx.compose.runtime.Composable
import com.meldalio.tworld.routersdkinterface.domain.model.Device
import com.meldalio.tworld.routersdkinterface.domain.model.mesh.MeshStrengthStatus

/**
 * The devices card of a router and the reload of its devices.
 */
interface IHSIDevices {
    /**
     * Reloads the devices of the router; a hard refresh asks the router again.
     */
    fun updateDevices(
        routerUniqueId: String,
        isHardRefresh: Boolean,
        isMeshDisabled: Boolean,
    )

    /**
     * Composable method for render the Custom Tab of gateway network devices card
     */
    @Composable
    fun showDevices(
        routerUniqueId: String,
        maxDevices: Int?,
        showOfflineDevices: Boolean,
        showOnlineDevices: Boolean,
        showGatewayDevices: Boolean,
        showMeshDevices: Boolean,
        onShowAllDevicesClicked: () -> Unit,
        meshSerialNumber: String?,
        onDeviceClicked: (Device) -> Unit,
        onDevicesLoaded: (onlineDevices: Int) -> Unit,
        openGatewayDetailScreen: () -> Unit,
        openMeshDetailScreen: (Pair<String, String>) -> Unit,
        onAddNewAccessPointClicked: () -> Unit,
        onTMobileWifiEquipmentAnalyticsEvent: () -> Unit,
        onGatewayDetailsLoadedAnalyticsEvent: (Pair<String, String>) -> Unit,
        onAccessPointAnalyticsEvent: (String, MeshStrengthStatus, String) -> Unit,
        onDevicesPageGatewayOfflineError: (onlineDevices: Int) -> Unit,
        onTroubleshootClicked: (onlineDevices: Int) -> Unit,
    )
}
