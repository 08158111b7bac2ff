/*
 * Wraps an exit-gateway view model as a no-argument callback that asks it to navigate back.
 */
package com.meldalio.tworld.hsi.gateway_placement_assistant.gpa_navigation

import com.meldalio.tworld.hsi.gateway_placement_assistant.exit_gateway.GPAExitGatewayViewModel

/**
 * As a data class, two wrappers compare equal when their receivers do.
 */
internal data class GPANavGraphSingleton4Function(private val receiver: GPAExitGatewayViewModel) :
    Function0<Unit> {
    override fun invoke() {
        receiver.navigateBackToOverview()
    }
}
