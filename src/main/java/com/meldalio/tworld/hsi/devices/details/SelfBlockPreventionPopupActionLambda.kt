package com.meldalio.tworld.hsi.devices.details

/**
 * Callback of the self block prevention popup that sends the popup action event
 */
internal fun selfBlockPreventionPopupDismissAction(onEvent: (HSIDeviceDetailEvent) -> Unit): () -> Unit = {
    onEvent(HSIDeviceDetailEvent.OnSelfBlockPreventionPopupAction)
}
