/*
 * Adapts the location check view model into the plain event callback the screen expects, passing
 * each event through unchanged.
 */
package com.meldalio.tworld.hsi.gateway_placement_assistant.gpa_navigation

import com.meldalio.tworld.hsi.gateway_placement_assistant.location_check.GPALocationCheckEvent
import com.meldalio.tworld.hsi.gateway_placement_assistant.location_check.GPALocationCheckViewModel

/**
 * Forwards location check events to the view model.
 */
internal class LocationCheckOnEventReference(
    private val viewModel: GPALocationCheckViewModel,
) : (GPALocationCheckEvent) -> Unit {
    override fun invoke(event: GPALocationCheckEvent) {
        // No filtering happens here; the view model handles every event.
        viewModel.onEvent(event)
    }
}
