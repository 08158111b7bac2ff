/*
 * Renders DevicesCardContent with isRefreshing true and an empty device list. It wires in this
 * package's three no-op callback objects, so clicks and events in this preview do nothing.
 */
package com.meldalio.tworld.hsi.reusables.devices

import androidx.compose.runtime.Composable

@Composable
internal fun OnlineDevicesCardContentPreviewWhileLoading() {
    DevicesCardContent(
        title = true,
        isRefreshing = true,
        listOfDevices = emptyList(),
        5,
        networkTest = false,
        isWifiOffConfigurationEnabled = false,
        onBroadbandSpeedCardClick = OnlineDevicesCardContentPreviewWhileLoading1,
        onOpenWebViewForLink = OnlineDevicesCardContentPreviewWhileLoading2,
        emitDevicesCardEvent = OnlineDevicesCardContentPreviewWhileLoading3
    )
}
