/*
 * Applied when the update returns code 204; it stores the submitted preference, clears loading and
 * clears any earlier error flag.
 */
package com.meldalio.tworld.scamshield.ui.call_detail

internal class ScamShieldPutPreferenceNoContentState(private val userPreference: Int) : (ScamShieldCallDetailState) -> ScamShieldCallDetailState {
    override fun invoke(currentState: ScamShieldCallDetailState): ScamShieldCallDetailState =
        currentState.copy(
            isLoading = false,
            userPreference = userPreference,
            isErrorUserPreference = false,
        )
}
