/*
 * Reducer that sets the eligibility bypass flag; ApplySettingsCoroutine later saves it, storing
 * false when it is null.
 */
package com.valsaro.debug.presentation.screens.landing

internal class EligibilityCheckToggleUpdate(
    private val toggle: Boolean
) : (DebugLandingScreenState) -> DebugLandingScreenState {
    override fun invoke(state: DebugLandingScreenState): DebugLandingScreenState {
        return state.copy(
            bypassEligibilityCheck = toggle
        )
    }
}
