/*
 * Clears only isErrorUserPreference, so an error can be dismissed while loading and the stored
 * preference stay as they are.
 */
package com.meldalio.tworld.scamshield.ui.call_detail

internal object ScamShieldEventResetState : (ScamShieldCallDetailState) -> ScamShieldCallDetailState {
    override fun invoke(currentState: ScamShieldCallDetailState): ScamShieldCallDetailState =
        currentState.copy(
            isErrorUserPreference = false,
        )
}
