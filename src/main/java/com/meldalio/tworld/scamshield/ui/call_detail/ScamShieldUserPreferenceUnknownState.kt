/*
 * Applied for status results other than Success and ApiError; it ends loading and raises the error
 * flag, keeping the previous preference.
 */
package com.meldalio.tworld.scamshield.ui.call_detail

internal object ScamShieldUserPreferenceUnknownState : (ScamShieldCallDetailState) -> ScamShieldCallDetailState {
    override fun invoke(currentState: ScamShieldCallDetailState): ScamShieldCallDetailState =
        currentState.copy(
            isLoading = false,
            isErrorUserPreference = true,
        )
}
