/*
 * Used for post results that are neither Success nor ApiError; it makes the same field changes as
 * the API error state.
 */
package com.meldalio.tworld.scamshield.ui.call_detail

internal object ScamShieldPostPreferenceUnknownState : (ScamShieldCallDetailState) -> ScamShieldCallDetailState {
    override fun invoke(currentState: ScamShieldCallDetailState): ScamShieldCallDetailState =
        currentState.copy(
            isLoading = false,
            isErrorUserPreference = true,
        )
}
