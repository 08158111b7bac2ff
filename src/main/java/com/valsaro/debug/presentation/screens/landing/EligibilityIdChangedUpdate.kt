/*
 * Reducer that puts an edited eligibility ID into the eligibility text field state through
 * withValue.
 */
package com.valsaro.debug.presentation.screens.landing

internal class EligibilityIdChangedUpdate(
    private val event: DebugLandingEvent
) : (DebugLandingScreenState) -> DebugLandingScreenState {
    override fun invoke(state: DebugLandingScreenState): DebugLandingScreenState {
        // The event is held as the base type, so this cast throws for any other event; the view
        // model passes only OnEligibilityIdChanged.
        val changed = event as DebugLandingEvent.OnEligibilityIdChanged
        return state.copy(
            eligibilityIdState = state.eligibilityIdState.withValue(changed.eligibilityId)
        )
    }
}
