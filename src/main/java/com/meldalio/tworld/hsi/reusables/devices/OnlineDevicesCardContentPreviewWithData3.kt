/*
 * No-op sink for ConnectDevicesCardEvent values in the with-data preview.
 */
package com.meldalio.tworld.hsi.reusables.devices

internal data object OnlineDevicesCardContentPreviewWithData3: (ConnectDevicesCardEvent) -> Unit {
    override fun invoke(event: ConnectDevicesCardEvent) {}
}
