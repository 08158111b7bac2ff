/*
 * Renders DevicesCardContent with isRefreshing false and an empty device list, the settled
 * counterpart of the loading preview. It uses this package's three no-op callback objects.
 */
package com.meldalio.tworld.hsi.reusables.devices

import androidx.compose.runtime.Composable

@Composable
internal fun OnlineDevicesCardContentPreviewWithNoData() {
    DevicesCardContent(
        title = true,
        isRefreshing = false,
        listOfDevices = emptyList(),
        5,
        networkTest = false,
        isWifiOffConfigurationEnabled = false,
        onBroadbandSpeedCardClick = OnlineDevicesCardContentPreviewWithNoData1,
        onOpenWebViewForLink = OnlineDevicesCardContentPreviewWithNoData2,
        emitDevicesCardEvent = OnlineDevicesCardContentPreviewWithNoData3
    )
}
