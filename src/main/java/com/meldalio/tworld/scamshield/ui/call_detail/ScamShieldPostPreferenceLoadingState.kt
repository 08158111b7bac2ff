/*
 * Marks a preference post as in progress; the error flag and the stored preference are left
 * unchanged.
 */
package com.meldalio.tworld.scamshield.ui.call_detail

internal object ScamShieldPostPreferenceLoadingState : (ScamShieldCallDetailState) -> ScamShieldCallDetailState {
    override fun invoke(currentState: ScamShieldCallDetailState): ScamShieldCallDetailState =
        currentState.copy(
            isLoading = true,
        )
}
