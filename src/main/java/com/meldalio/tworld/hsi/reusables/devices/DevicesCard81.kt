/*
 * Routes each connected-devices card event to the card's connectDevicesCardHelper, tagged with the
 * held router id. The one exception is a block request aimed at the device this phone uses. For
 * OnDeviceBlocked, it compares the phone's IPv4 address from connectivityUtils with the blocked
 * device's IP. On a match, it sets the shared self-block popup state to true instead of forwarding
 * the event.
 */
package com.meldalio.tworld.hsi.reusables.devices

import androidx.compose.runtime.MutableState
import com.meldalio.tworld.twcore.connectivity.ConnectivityUtils

internal class DevicesCard81(
    private val hsiDevicesCard: HSIDevicesCardImpl,
    private val routerUniqueId: String,
    private val isSelfBlockPreventionPopupVisible: MutableState<Boolean>
) : (ConnectDevicesCardEvent) -> Unit {
    override fun invoke(it: ConnectDevicesCardEvent) {
        when (it) {
            is ConnectDevicesCardEvent.OnDeviceBlocked -> {
                // Blocking the device this phone is connected from is not forwarded; a popup is shown instead.
                if (hsiDevicesCard.connectivityUtils.getIpv4Address().equals(it.device.address?.ip, true)) {
                    HSIDevicesCardImpl.setStateValue(isSelfBlockPreventionPopupVisible, true)
                } else {
                    hsiDevicesCard.connectDevicesCardHelper.handleEvent(
                        event = it,
                        routerUniqueId = routerUniqueId
                    )
                }
            }

            else -> {
                // Every event type other than OnDeviceBlocked takes this path and reaches the
                // helper unchanged.
                hsiDevicesCard.connectDevicesCardHelper.handleEvent(
                    event = it,
                    routerUniqueId = routerUniqueId
                )
            }
        }
    }
}
