/*
 * Ends a failed preference post: stops loading and raises the error flag, leaving the previous
 * userPreference in place.
 */
package com.meldalio.tworld.scamshield.ui.call_detail

internal object ScamShieldPostPreferenceApiErrorState : (ScamShieldCallDetailState) -> ScamShieldCallDetailState {
    override fun invoke(currentState: ScamShieldCallDetailState): ScamShieldCallDetailState =
        currentState.copy(
            isLoading = false,
            isErrorUserPreference = true,
        )
}
