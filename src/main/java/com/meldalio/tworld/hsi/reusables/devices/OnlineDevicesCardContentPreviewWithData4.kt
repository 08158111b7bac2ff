/*
 * Renders DevicesCardContent with refreshing off and a six-entry sample device list built from the
 * index, alternating Android and iOS entries. It plugs in this package's three no-op callback
 * objects, so the preview has no live behaviour.
 */
package com.meldalio.tworld.hsi.reusables.devices

import androidx.compose.runtime.Composable
import com.meldalio.tworld.routersdkinterface.domain.model.ConnectionInfo
import com.meldalio.tworld.routersdkinterface.domain.model.Device

@Composable
internal fun OnlineDevicesCardContentPreviewWithData() {
    DevicesCardContent(
        true,
        isRefreshing = false,
        listOfDevices = List(6) { index ->
            Device(
                deviceType = if (index % 2 == 0) "Android" else "iOS",
                connectionInfo = if (index % 2 == 0) ConnectionInfo(connected = true, signalStrength = when (index) {
                    // Only even indices reach this when, so index 0 gets -56, index 2 gets -90 and
                    // index 4 falls through to else with -12. Odd indices 1, 3 and 5 are iOS,
                    // disconnected and given no strength.
                    0 -> -56
                    2 -> -90
                    else -> -12
                }) else ConnectionInfo(connected = false),
            )
        },
        5,
        networkTest = false,
        isWifiOffConfigurationEnabled = false,
        onBroadbandSpeedCardClick = OnlineDevicesCardContentPreviewWithData1,
        onOpenWebViewForLink = OnlineDevicesCardContentPreviewWithData2,
        emitDevicesCardEvent = OnlineDevicesCardContentPreviewWithData3
    )
}
