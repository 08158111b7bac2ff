/*
 * Renders the device-list section of a mesh detail screen by handing the work to an IHSIDevices
 * implementation, scoped to the given router and to the mesh whose serial number is in the screen
 * state, then adds a large spacer. Device clicks and the loaded device count come back through
 * onEvent as HSIMeshDetailEvent values.
 */
package com.meldalio.tworld.hsi.devices.mesh_details

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.meldalio.tworld.hsiinterface.reusables.IHSIDevices
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues

/**
 * The screen state, device provider, router id and event sink are fixed at construction, while
 * state.serialNumber is read again on each composition of invoke.
 */
internal class MeshDetailDevicesItem(
    private val state: HSIMeshDetailScreenState,
    private val devices: IHSIDevices,
    private val routerUniqueId: String,
    private val onEvent: (HSIMeshDetailEvent) -> Unit
) {
    /**
     * Of the four visibility flags passed below, only showMeshDevices is true, and the mesh is
     * picked by meshSerialNumber from the screen state.
     */
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // Only device clicks and the device count are forwarded; the other callbacks are no-ops here.
        devices.showDevices(
            routerUniqueId = routerUniqueId,
            maxDevices = null,
            showOfflineDevices = false,
            showOnlineDevices = false,
            showGatewayDevices = false,
            showMeshDevices = true,
            onShowAllDevicesClicked = {},
            meshSerialNumber = state.serialNumber,
            onDeviceClicked = { device ->
                onEvent(HSIMeshDetailEvent.OnDeviceClicked(device))
            },
            onDevicesLoaded = { deviceCount ->
                onEvent(HSIMeshDetailEvent.OnDevicesLoadedAnalytics(deviceCount))
            },
            openGatewayDetailScreen = {},
            openMeshDetailScreen = {},
            onAddNewAccessPointClicked = {},
            onTMobileWifiEquipmentAnalyticsEvent = {},
            onGatewayDetailsLoadedAnalyticsEvent = {},
            onAccessPointAnalyticsEvent = { _, _, _ -> },
            onDevicesPageGatewayOfflineError = {},
            onTroubleshootClicked = {}
        )
        // Large padding from LocalTWValues separates the device list from the next list item.
        Spacer(
            modifier = Modifier.size(LocalTWValues.current.paddings.large)
        )
    }
}
