/*
 * Applied for any failed preference update, ApiError included; it clears loading, raises the error
 * flag and keeps the old preference.
 */
package com.meldalio.tworld.scamshield.ui.call_detail

internal object ScamShieldPutPreferenceErrorState : (ScamShieldCallDetailState) -> ScamShieldCallDetailState {
    override fun invoke(currentState: ScamShieldCallDetailState): ScamShieldCallDetailState =
        currentState.copy(
            isLoading = false,
            isErrorUserPreference = true,
        )
}
