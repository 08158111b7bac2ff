/*
 * Reducer that stores the trial MSISDN bypass choice; it casts the event to
 * ToggleTrialMsisdnCheck, so any other event type throws.
 */
package com.valsaro.debug.presentation.screens.landing

internal class ToggleTrialMsisdnUpdate(
    private val event: DebugLandingEvent
) : (DebugLandingScreenState) -> DebugLandingScreenState {
    override fun invoke(state: DebugLandingScreenState): DebugLandingScreenState {
        val trialMsisdnToggle = event as DebugLandingEvent.ToggleTrialMsisdnCheck
        return state.copy(
            bypassTrialMsisdnCheck = trialMsisdnToggle.enabled
        )
    }
}
