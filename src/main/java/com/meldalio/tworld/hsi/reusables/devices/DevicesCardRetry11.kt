/*
 * Retries loading the devices for routerUniqueId by calling card.updateDevices with both flags
 * false.
 */
package com.meldalio.tworld.hsi.reusables.devices

internal class DevicesCardRetry11(
    private val card: HSIDevicesCardImpl,
    private val routerUniqueId: String,
) : () -> Unit {

    override fun invoke() {
        card.updateDevices(routerUniqueId, false, false)
    }
}
