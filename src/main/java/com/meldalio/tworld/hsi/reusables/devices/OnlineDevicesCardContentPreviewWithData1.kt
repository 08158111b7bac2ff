/*
 * No-op zero-argument callback used as the with-data preview's click handler.
 */
package com.meldalio.tworld.hsi.reusables.devices

internal data object OnlineDevicesCardContentPreviewWithData1: () -> Unit {
    override fun invoke() {}
}
