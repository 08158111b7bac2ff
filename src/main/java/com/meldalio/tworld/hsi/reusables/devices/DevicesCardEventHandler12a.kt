/*
 * Routes devices-card events for one router: a block request aimed at the phone's own IPv4 address
 * opens the self-block popup, and every other event goes to the card's helper along with
 * routerUniqueId.
 */
package com.meldalio.tworld.hsi.reusables.devices

import androidx.compose.runtime.MutableState
import com.meldalio.tworld.twcore.connectivity.ConnectivityUtils

internal class DevicesCardEventHandler12a(
    private val card: HSIDevicesCardImpl,
    private val routerUniqueId: String,
    private val isSelfBlockPreventionPopupVisible: MutableState<Boolean>,
) : (ConnectDevicesCardEvent) -> Unit {

    override fun invoke(event: ConnectDevicesCardEvent) {
        if (event is ConnectDevicesCardEvent.OnDeviceBlocked) {
            // ip is null when the device has no address; String?.equals treats two nulls as equal
            // and null against a non-null address as different.
            val ip = event.device.address?.ip
            // Blocking the phone's own address shows the self-block prevention popup instead
            if (ip.equals(ConnectivityUtils.getIpv4Address(), ignoreCase = true)) {
                HSIDevicesCardImpl.setStateValue(isSelfBlockPreventionPopupVisible, true)
            } else {
                card.connectDevicesCardHelper.handleEvent(event, routerUniqueId)
            }
        } else {
            card.connectDevicesCardHelper.handleEvent(event, routerUniqueId)
        }
    }
}
