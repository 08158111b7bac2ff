package com.meldalio.tworld.hsi.gateway_placement_assistant.signal_directions

internal class GPASignalDirectionBackClick(
    private val onEvent: (GPASignalDirectionEvent) -> Unit
) : () -> Unit {
    override fun invoke() {
        onEvent(GPASignalDirectionEvent.OnBackClicked)
    }
}
