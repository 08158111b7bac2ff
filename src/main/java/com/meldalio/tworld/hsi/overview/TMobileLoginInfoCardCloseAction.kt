/*
 * Callable close-click handler that sends OnSignInCloseButtonClick to the supplied event callback.
 */
package com.meldalio.tworld.hsi.overview

class TMobileLoginInfoCardCloseAction(
    private val onEvent: (HSIOverviewEvent) -> Unit
) : () -> Unit {
    override fun invoke() {
        onEvent(HSIOverviewEvent.OnSignInCloseButtonClick)
    }
}
