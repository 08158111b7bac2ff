/*
 * Applied before the OTP request: it shows loading and closes the flag view, and loading stays on
 * until SendOtpSucceeded or SendOtpFailed clears it.
 */
package com.meldalio.tworld.connect.map.syncup_user_onboarding

internal object SendOtpStarted : (CreateUserProfileUIState) -> CreateUserProfileUIState {
    override fun invoke(state: CreateUserProfileUIState): CreateUserProfileUIState {
        return state.copy(isLoading = true, showFlagView = false)
    }

}
