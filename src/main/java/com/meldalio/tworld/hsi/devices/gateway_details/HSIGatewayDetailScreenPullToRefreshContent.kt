/*
 * Shows the gateway detail body inside a pull-to-refresh container. The class implements a
 * no-argument composable function type, so an instance can be passed wherever such a lambda is
 * expected. invoke hands the captured values on to GatewayDetailContent.
 */
package com.meldalio.tworld.hsi.devices.gateway_details

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.meldalio.tworld.hsiinterface.reusables.IHSIDevices
import com.meldalio.tworld.reusables.refresh.TWPullToRefreshContainer

internal class HSIGatewayDetailScreenPullToRefreshContent(
    private val connectedDevicesUIComponent: IHSIDevices,
    private val routerUniqueId: String,
    private val state: HSIGatewayDetailScreenState,
    private val onEvent: (HSIGatewayDetailEvent) -> Unit,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // A pull calls updateDevices for this router. isRefreshing is fixed at false, so this
        // class keeps no refresh-progress state.
        TWPullToRefreshContainer(
            modifier = Modifier.fillMaxSize(),
            onPulled = { connectedDevicesUIComponent.updateDevices(routerUniqueId, true, false) },
            isRefreshing = false,
        ) { GatewayDetailContent(state, routerUniqueId, connectedDevicesUIComponent, onEvent) }
    }
}
