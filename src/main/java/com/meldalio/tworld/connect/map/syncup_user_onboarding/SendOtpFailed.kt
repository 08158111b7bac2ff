/*
 * Reducer applied by sendOTPToMobile on every failure, including a missing number; it only stops
 * loading.
 */
package com.meldalio.tworld.connect.map.syncup_user_onboarding

internal object SendOtpFailed : (CreateUserProfileUIState) -> CreateUserProfileUIState {
    override fun invoke(state: CreateUserProfileUIState): CreateUserProfileUIState {
        return state.copy(isLoading = false)
    }
}
