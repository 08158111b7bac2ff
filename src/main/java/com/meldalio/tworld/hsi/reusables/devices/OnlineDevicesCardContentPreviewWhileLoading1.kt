/*
 * No-op zero-argument callback used as the loading preview's click handler.
 */
package com.meldalio.tworld.hsi.reusables.devices

internal data object OnlineDevicesCardContentPreviewWhileLoading1: () -> Unit {
    override fun invoke() {}
}
