/*
 * Stores every argument of the DeviceListItem composable so that one device row can be passed
 * around as a @Composable () -> Unit and rendered later just by invoking it. Each invocation
 * forwards the stored values unchanged, including the item id and click callbacks supplied by the
 * caller.
 */
package com.meldalio.tworld.hsi.reusables.devices

import androidx.compose.runtime.Composable
import com.meldalio.tworld.reusables.menu.TWOverflowMenuItem
import com.meldalio.tworld.routersdkinterface.domain.model.Device

class DeviceListItemContent(
    private val device: Device,
    private val overflowMenuItems: List<TWOverflowMenuItem>,
    private val index: Int,
    private val isOnlineDevicesCard: Boolean,
    private val isToShowConnectedName: Boolean,
    private val onOverflowMenuItemClicked: (Int) -> Unit,
    private val onClicked: (Device) -> Unit
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        DeviceListItem(
            device = device,
            overflowMenuItems = overflowMenuItems,
            index = index,
            isOnlineDevicesCard = isOnlineDevicesCard,
            isToShowConnectedName = isToShowConnectedName,
            onOverflowMenuItemClicked = onOverflowMenuItemClicked,
            onClicked = onClicked
        )
    }
}
