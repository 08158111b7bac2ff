package com.meldalio.tworld.hsi.devices.details

/**
 * No-op event handler: every event passed in is dropped.
 */
internal object IgnoreDeviceDetailEvent : (HSIDeviceDetailEvent) -> Unit {
    override fun invoke(event: HSIDeviceDetailEvent) {
        // placeholder function to ignore device detail events
    }
}
