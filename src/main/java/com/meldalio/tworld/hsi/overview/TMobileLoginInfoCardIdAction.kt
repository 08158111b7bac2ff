/*
 * Callable button handler that sends OntMobileIdClick to the supplied event callback.
 */
package com.meldalio.tworld.hsi.overview

class TMobileLoginInfoCardIdAction(
    private val onEvent: (HSIOverviewEvent) -> Unit
) : () -> Unit {
    override fun invoke() {
        onEvent(HSIOverviewEvent.OntMobileIdClick)
    }
}
