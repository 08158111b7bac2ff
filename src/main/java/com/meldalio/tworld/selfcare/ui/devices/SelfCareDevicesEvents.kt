/*
 * Defines the devices screen events: a pull-to-refresh, an impression of the device tab line and a
 * tap on a device card, the last two carrying whether an upgrade is available.
 */
package com.meldalio.tworld.selfcare.ui.devices

import com.meldalio.tworld.selfcareinterface.ISelfCareBaseEvent
import com.meldalio.tworld.selfcareinterface.model.local.SelfCareDeviceCardData

sealed class SelfCareDevicesEvents : ISelfCareBaseEvent {

    object OnPullToRefreshed : SelfCareDevicesEvents()
    data class OnDeviceTabLineImpression(val isUpgradeAvailable: Boolean) : SelfCareDevicesEvents()
    /**
     * section names the section key the tapped card sits under.
     */
    data class OnDeviceItemClicked(val section: String,
                                   val deviceData: SelfCareDeviceCardData,
                                   val isUpgradeAvailable: Boolean) : SelfCareDevicesEvents()
}
