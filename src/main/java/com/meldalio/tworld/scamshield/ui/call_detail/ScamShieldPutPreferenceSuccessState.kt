/*
 * Applied when the update returns Success; it stores the preference captured at construction, ends
 * loading and clears the error flag.
 */
package com.meldalio.tworld.scamshield.ui.call_detail

internal class ScamShieldPutPreferenceSuccessState(private val userPreference: Int) : (ScamShieldCallDetailState) -> ScamShieldCallDetailState {
    override fun invoke(currentState: ScamShieldCallDetailState): ScamShieldCallDetailState =
        currentState.copy(
            isLoading = false,
            userPreference = userPreference,
            isErrorUserPreference = false,
        )
}
