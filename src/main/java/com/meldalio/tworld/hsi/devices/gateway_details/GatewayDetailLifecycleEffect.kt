package com.meldalio.tworld.hsi.devices.gateway_details

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.lifecycle.LifecycleOwner
import com.meldalio.tworld.hsiinterface.reusables.IHSIDevices

@Composable
internal fun GatewayDetailLifecycleEffect(
    lifecycleOwner: LifecycleOwner,
    connectedDevicesUIComponent: IHSIDevices,
    routerUniqueId: String
) {
    // Keyed on lifecycleOwner and routerUniqueId, so a new owner or router removes the old
    // observer and registers a fresh one.
    DisposableEffect(lifecycleOwner, routerUniqueId) {

        // Refreshes on every resume, including right after registration when the owner is already
        // resumed, without queueing or a global loader.
        val observer = GatewayDetailLifecycleObserver(connectedDevicesUIComponent, routerUniqueId)

        // Register lifecycle observer
        lifecycleOwner.lifecycle.addObserver(observer)

        // Remove observer when composable leaves composition
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }
}
