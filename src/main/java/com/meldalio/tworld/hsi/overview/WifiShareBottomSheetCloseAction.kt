/*
 * No-argument action that asks, through the callback, for the Wi-Fi share bottom sheet to close.
 * It changes no sheet state itself.
 */
package com.meldalio.tworld.hsi.overview

class WifiShareBottomSheetCloseAction(
    private val onEvent: (HSIOverviewEvent) -> Unit
): () -> Unit {

    override fun invoke() {
        onEvent(HSIOverviewEvent.OnWifiShareBottomSheetClosureRequest)
    }
}
