/*
 * No-op sink for ConnectDevicesCardEvent values in the no-data preview.
 */
package com.meldalio.tworld.hsi.reusables.devices

internal data object OnlineDevicesCardContentPreviewWithNoData3: (ConnectDevicesCardEvent) -> Unit {
    override fun invoke(event: ConnectDevicesCardEvent) {}
}
