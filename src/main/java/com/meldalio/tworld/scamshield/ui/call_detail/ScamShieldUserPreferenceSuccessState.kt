/*
 * Final step of a successful post: stores the preference passed through from postUserPreference,
 * ends loading and clears the error flag.
 */
package com.meldalio.tworld.scamshield.ui.call_detail

internal class ScamShieldUserPreferenceSuccessState(private val userPreference: Int) : (ScamShieldCallDetailState) -> ScamShieldCallDetailState {
    override fun invoke(currentState: ScamShieldCallDetailState): ScamShieldCallDetailState =
        currentState.copy(
            isLoading = false,
            userPreference = userPreference,
            isErrorUserPreference = false,
        )
}
