/*
 * Turns the manual address view model into the event callback taken by the manual address screen,
 * forwarding each event unchanged.
 */
package com.meldalio.tworld.hsi.gateway_placement_assistant.gpa_navigation

import com.meldalio.tworld.hsi.gateway_placement_assistant.manual_address.GPAManualAddressEvent
import com.meldalio.tworld.hsi.gateway_placement_assistant.manual_address.GPAManualAddressViewModel

/**
 * Forwards manual address events to the view model.
 */
internal class ManualAddressEventReference(
    private val viewModel: GPAManualAddressViewModel,
) : (GPAManualAddressEvent) -> Unit {
    override fun invoke(event: GPAManualAddressEvent) {
        // Handling is left to the view model.
        viewModel.onEvent(event)
    }
}
