package com.meldalio.tworld.hsi.devices.details

/**
 * Callback that sends the try again click event
 */
internal fun tryAgainClickAction(onEvent: (HSIDeviceDetailEvent) -> Unit): () -> Unit = {
    onEvent(HSIDeviceDetailEvent.OnTryAgainClick)
}
