/*
 * Marks a preference update as in progress without touching the error flag or the stored
 * preference.
 */
package com.meldalio.tworld.scamshield.ui.call_detail

internal object ScamShieldPutPreferenceLoadingState : (ScamShieldCallDetailState) -> ScamShieldCallDetailState {
    override fun invoke(currentState: ScamShieldCallDetailState): ScamShieldCallDetailState =
        currentState.copy(
            isLoading = true,
        )
}
