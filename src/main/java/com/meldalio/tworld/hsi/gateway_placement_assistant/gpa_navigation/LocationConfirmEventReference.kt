/*
 * Wraps the location confirmation view model as a function value so the confirmation screen can
 * report events through a plain callback.
 */
package com.meldalio.tworld.hsi.gateway_placement_assistant.gpa_navigation

import com.meldalio.tworld.hsi.gateway_placement_assistant.confirm_location.GPALocationConfirmEvent
import com.meldalio.tworld.hsi.gateway_placement_assistant.confirm_location.GPALocationConfirmViewModel

/**
 * Forwards location confirmation events to the view model.
 */
internal class LocationConfirmEventReference(
    private val viewModel: GPALocationConfirmViewModel,
) : (GPALocationConfirmEvent) -> Unit {
    override fun invoke(event: GPALocationConfirmEvent) {
        // Each event is passed on unchanged.
        viewModel.onEvent(event)
    }
}
