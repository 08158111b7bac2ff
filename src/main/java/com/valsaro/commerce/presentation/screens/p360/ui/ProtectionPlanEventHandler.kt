/*
 * Adapts the view model to the event-callback type that the screen's composables take, forwarding
 * each event unchanged to its onEvent.
 */
package com.valsaro.commerce.presentation.screens.p360.ui

import com.valsaro.commerce.presentation.screens.p360.ProtectionPlanEvent
import com.valsaro.commerce.presentation.screens.p360.ProtectionPlanViewModel

internal class ProtectionPlanEventHandler(
    private val viewModel: ProtectionPlanViewModel
) : (ProtectionPlanEvent) -> Unit {
    override fun invoke(event: ProtectionPlanEvent) {
        viewModel.onEvent(event)
    }
}
