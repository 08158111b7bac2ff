/*
 * Implements a no-argument composable function type. Each invoke calls HSIGatewayDetailScreen with
 * the state, router id, device component and event callback that the constructor captured, passing
 * them on unchanged.
 */
package com.meldalio.tworld.hsi.devices.gateway_details

import androidx.compose.runtime.Composable

import com.meldalio.tworld.hsiinterface.reusables.IHSIDevices

internal class HSIGatewayDetailScreenRecomposeScope(
    private val state: HSIGatewayDetailScreenState,
    private val routerUniqueId: String,
    private val connectedDevicesUIComponent: IHSIDevices,
    private val onEvent: (HSIGatewayDetailEvent) -> Unit,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        HSIGatewayDetailScreen(state, routerUniqueId, connectedDevicesUIComponent, onEvent)
    }
}
