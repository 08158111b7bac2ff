/*
 * Reducer that stores the carrier-check choice; it casts the event to ToggleCarrierCheck, so any
 * other event type throws.
 */
package com.valsaro.debug.presentation.screens.landing

internal class ToggleCarrierCheckUpdate(
    private val event: DebugLandingEvent
) : (DebugLandingScreenState) -> DebugLandingScreenState {
    override fun invoke(state: DebugLandingScreenState): DebugLandingScreenState {
        val toggleCarrierCheck = event as DebugLandingEvent.ToggleCarrierCheck
        return state.copy(
            bypassCarrierCheck = toggleCarrierCheck.toggle
        )
    }
}
