/*
 * Turns an event callback into a no-argument click handler that sends the Next event.
 */
package com.meldalio.tworld.hsi.gateway_placement_assistant.manual_address

import kotlin.Unit

internal class GPAManualAddressNextClick(
    private val onEvent: (GPAManualAddressEvent) -> Unit
) : () -> Unit {
    override fun invoke() {
        onEvent(GPAManualAddressEvent.OnNextClicked)
    }
}
