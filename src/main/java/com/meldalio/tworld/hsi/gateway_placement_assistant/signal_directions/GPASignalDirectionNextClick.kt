/*
 * Forwards a Next press to onEvent as OnNextPressed, with no checks.
 */
package com.meldalio.tworld.hsi.gateway_placement_assistant.signal_directions

class GPASignalDirectionNextClick(
    private val onEvent: (GPASignalDirectionEvent) -> Unit
) : () -> Unit {
    override fun invoke() {
        onEvent(GPASignalDirectionEvent.OnNextPressed)
    }
}
