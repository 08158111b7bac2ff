/*
 * Turns an overflow menu item id into a block or unblock event for one device, tagged with whether
 * it sits on the online devices card.
 */
package com.meldalio.tworld.hsi.reusables.devices

import com.meldalio.tworld.routersdkinterface.domain.model.Device

/**
 * Implementing (Int) -> Unit lets an instance be passed directly as a menu item id callback.
 */
class BlockToggleHandler(
    private val onEvent: (ConnectDevicesCardEvent) -> Unit,
    private val isOnlineDevicesCard: Boolean,
    private val device: Device
) : (Int) -> Unit {

    override fun invoke(id: Int) {
        // Menu item id 23 blocks the device; any other id unblocks it.
        if (id == 23) {
            onEvent(ConnectDevicesCardEvent.OnDeviceBlocked(device, isOnlineDevicesCard))
        } else {
            onEvent(ConnectDevicesCardEvent.OnDeviceUnblocked(device, isOnlineDevicesCard))
        }
    }

}
