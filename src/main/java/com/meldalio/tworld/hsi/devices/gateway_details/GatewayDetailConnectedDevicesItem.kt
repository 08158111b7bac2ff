/*
 * Hands the connected-devices list to an injected IHSIDevices component, asking it for gateway
 * devices only, with no limit on their number. Device clicks and the loaded device count go back
 * to the screen through onEvent. The other callbacks receive fixed singleton objects, and those
 * defined alongside this function have empty bodies.
 */
package com.meldalio.tworld.hsi.devices.gateway_details

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import com.meldalio.tworld.hsiinterface.reusables.IHSIDevices

/**
 * Renders the connected devices list of the gateway.
 */
@Composable
internal fun LazyItemScope.GatewayDetailConnectedDevicesItem(
    connectedDevicesUIComponent: IHSIDevices,
    routerUniqueId: String,
    onEvent: (HSIGatewayDetailEvent) -> Unit
) {
    // The remember calls keyed on onEvent keep the same handlers across recompositions and rebuild
    // them only when onEvent changes. For example, a loaded count of 3 reaches onEvent as
    // OnDevicesLoadedAnalytics(3).
    connectedDevicesUIComponent.showDevices(
        routerUniqueId = routerUniqueId,
        maxDevices = null,
        showOfflineDevices = false,
        showOnlineDevices = false,
        showGatewayDevices = true,
        showMeshDevices = false,
        onShowAllDevicesClicked = EmptyClickHandler,
        meshSerialNumber = null,
        onDeviceClicked = remember(onEvent) { deviceClickHandler(onEvent) },
        onDevicesLoaded = remember(onEvent) { GatewayDetailAnalyticsHandler(onEvent) },
        openGatewayDetailScreen = GatewayDetailSelectClickNoOp,
        openMeshDetailScreen = GatewayDetailIgnoreClickNoOp,
        onAddNewAccessPointClicked = GatewayDetailDecreaseMeshCountNoOp,
        onTMobileWifiEquipmentAnalyticsEvent = GatewayDetailCountCalculatedNoOp,
        onGatewayDetailsLoadedAnalyticsEvent = GatewayDetailRebootNoOp,
        onAccessPointAnalyticsEvent = GatewayDetailMeshIgnore,
        onDevicesPageGatewayOfflineError = EmptyIntHandler,
        onTroubleshootClicked = EmptyIntHandler2
    )
}
