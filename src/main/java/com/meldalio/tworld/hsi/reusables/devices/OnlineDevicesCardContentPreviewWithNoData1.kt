/*
 * No-op zero-argument callback used as the no-data preview's click handler.
 */
package com.meldalio.tworld.hsi.reusables.devices

internal data object OnlineDevicesCardContentPreviewWithNoData1: () -> Unit {
    override fun invoke() {}
}
