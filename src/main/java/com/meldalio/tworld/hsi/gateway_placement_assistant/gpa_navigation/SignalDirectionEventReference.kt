/*
 * Relays signal direction screen events to the signal direction view model by acting as a function
 * value of the event type.
 */
package com.meldalio.tworld.hsi.gateway_placement_assistant.gpa_navigation

import com.meldalio.tworld.hsi.gateway_placement_assistant.signal_directions.GPASignalDirectionEvent
import com.meldalio.tworld.hsi.gateway_placement_assistant.signal_directions.GPASignalDirectionViewModel

internal class SignalDirectionEventReference(
    private val viewModel: GPASignalDirectionViewModel,
) : (GPASignalDirectionEvent) -> Unit {
    override fun invoke(event: GPASignalDirectionEvent) {
        // Passed on unchanged.
        viewModel.onEvent(event)
    }
}
