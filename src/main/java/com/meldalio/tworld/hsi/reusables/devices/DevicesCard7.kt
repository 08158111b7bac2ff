/*
 * Refreshes the card's devices for one router. It calls updateDevices with shouldUpdateDevices and
 * isFromTabsScreen both false.
 */
package com.meldalio.tworld.hsi.reusables.devices

internal class DevicesCard7(
    private val hsiDevicesCard: HSIDevicesCardImpl,
    private val routerUniqueId: String
) : () -> Unit {
    override fun invoke() {
        hsiDevicesCard.updateDevices(
            routerUniqueId = routerUniqueId,
            shouldUpdateDevices = false,
            isFromTabsScreen = false
        )
    }
}
