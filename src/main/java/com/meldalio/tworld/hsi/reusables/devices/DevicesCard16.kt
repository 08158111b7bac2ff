/*
 * Holds a complete set of devices-card arguments and two change masks so the card can be run again
 * with exactly those values. Calling it passes every stored field, unchanged and by name, to
 * HSIDevicesCardImpl.showDevices, together with the composer it receives. The flags argument is
 * ignored. Each run therefore depends only on what was captured when the object was built.
 */
package com.meldalio.tworld.hsi.reusables.devices

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.meldalio.tworld.routersdkinterface.domain.model.Device
import com.meldalio.tworld.routersdkinterface.domain.model.mesh.MeshStrengthStatus

// Recomposes the devices card with the arguments it was first composed with.
internal class DevicesCard16(
    private val hsiDevicesCard: HSIDevicesCardImpl,
    private val routerUniqueId: String,
    private val visibleDevicesCount: Int?,
    private val shouldShowOfflineDevices: Boolean,
    private val isFromOverviewScreen: Boolean,
    private val showOnlyConnectedDevice: Boolean,
    private val showOnlyMeshConnectedDevice: Boolean,
    private val onShowAllDevicesClicked: () -> Unit,
    private val meshSerialNumber: String,
    private val onDeviceClicked: (Device) -> Unit,
    private val onDevicesLoaded: (Int) -> Unit,
    private val openGatewayDetailScreen: () -> Unit,
    private val openMeshDetailScreen: (Pair<String, String>) -> Unit,
    private val onAddNewAccessPointClicked: () -> Unit,
    private val onTMobileWifiEquipmentAnalyticsEvent: () -> Unit,
    private val onGatewayDetailsLoadedAnalyticsEvent: (Pair<String, String>) -> Unit,
    private val onAccessPointAnalyticsEvent: (String, MeshStrengthStatus, String) -> Unit,
    private val onDevicesPageGatewayOfflineError: (Int) -> Unit,
    private val onTroubleshootClicked: (Int) -> Unit,
    private val changed: Int,
    private val changed1: Int
) : (Composer?, Int) -> Unit {
    /**
     * The composer given here is handed straight to showDevices. The only values this method
     * alters are the two change masks.
     */
    override fun invoke(composer: Composer?, flags: Int) {
        // The first mask is OR-ed with 1 before updateChangedFlags, which sets its lowest bit. For
        // example, a captured changed of 6 arrives as updateChangedFlags(7). The second mask goes
        // through updateChangedFlags with no added bit.
        hsiDevicesCard.showDevices(
            routerUniqueId = routerUniqueId,
            visibleDevicesCount = visibleDevicesCount,
            shouldShowOfflineDevices = shouldShowOfflineDevices,
            isFromOverviewScreen = isFromOverviewScreen,
            showOnlyConnectedDevice = showOnlyConnectedDevice,
            showOnlyMeshConnectedDevice = showOnlyMeshConnectedDevice,
            onShowAllDevicesClicked = onShowAllDevicesClicked,
            meshSerialNumber = meshSerialNumber,
            onDeviceClicked = onDeviceClicked,
            onDevicesLoaded = onDevicesLoaded,
            openGatewayDetailScreen = openGatewayDetailScreen,
            openMeshDetailScreen = openMeshDetailScreen,
            onAddNewAccessPointClicked = onAddNewAccessPointClicked,
            onTMobileWifiEquipmentAnalyticsEvent = onTMobileWifiEquipmentAnalyticsEvent,
            onGatewayDetailsLoadedAnalyticsEvent = onGatewayDetailsLoadedAnalyticsEvent,
            onAccessPointAnalyticsEvent = onAccessPointAnalyticsEvent,
            onDevicesPageGatewayOfflineError = onDevicesPageGatewayOfflineError,
            onTroubleshootClicked = onTroubleshootClicked,
            composer = composer,
            changed = updateChangedFlags(changed or 1),
            changed1 = updateChangedFlags(changed1)
        )
    }
}
