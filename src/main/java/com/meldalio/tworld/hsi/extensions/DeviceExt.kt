/*
 * Picks the drawable for a device's link: Ethernet gets a fixed icon, and other links get a Wi-Fi
 * icon chosen by signal level.
 */
package com.meldalio.tworld.hsi.extensions

import androidx.annotation.DrawableRes
import com.meldalio.tworld.hsi.R
import com.meldalio.tworld.routersdkinterface.domain.model.ConnectionMedium
import com.meldalio.tworld.routersdkinterface.domain.model.Device

@DrawableRes
internal fun Device.getConnectionIconRes(): Int {
    return if (ConnectionMedium.ETHERNET == connectionInfo?.connectionMedium) {
        R.drawable.ic_ethernet
    } else {
        // Only 2, 3 and 4 have their own icons; every other value falls back to level 1.
        when (getPositiveSignalValueForSignalStrength()) {
            2 -> R.drawable.signal_level_wifi_02
            3 -> R.drawable.ic_signal_wifi_level_03_new
            4 -> R.drawable.signal_level_wifi_04
            else -> R.drawable.signal_level_wifi_01
        }
    }
}
