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
    // Both handlers are remembered with onEvent as the key. They are rebuilt only when onEvent
    // changes and stay the same instances across other recompositions. Mesh and extender flags are
    // false, and no count label or serial number is passed. Every other callback is a shared
    // object.
    connectedDevicesUIComponent.showDevices(
        routerUniqueId = routerUniqueId,
        countIndicatorLabel = null,
        isMeshNetwork = false,
        isMeshExtender = false,
        showDeviceTypeLabel = true,
        showDeviceConfiguration = false,
        hasAdminCredentialsCallback = GatewaySelectActionPlaceholder,
        serialNumber = null,
        onOpenGatewayDetail = remember(onEvent) { GatewayDetailEventHandler(onEvent) },
        loadingEndCallback = remember(onEvent) { GatewayDetailAnalyticsHandler(onEvent) },
        onGatewaySelectClick = GatewayDetailSelectClickNoOp,
        onIgnoreClick = GatewayDetailIgnoreClickNoOp,
        onDecreaseMeshCount = GatewayDetailDecreaseMeshCountNoOp,
        onCountCalculated = GatewayDetailCountCalculatedNoOp,
        onReboot = GatewayDetailRebootNoOp,
        onMeshStatusUpdate = GatewayDetailMeshIgnore,
        onGetMeshStatus = GatewayDetailMeshStatusAction,
        getModelNumber = GatewayDetailModelAction
    )
}
