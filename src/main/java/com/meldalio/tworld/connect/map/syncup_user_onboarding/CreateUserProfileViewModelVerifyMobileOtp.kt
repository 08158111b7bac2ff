/*
 * Maps a UI state to a copy with the OTP cleared and the sheet expanded, keeping every other
 * field.
 */
package com.meldalio.tworld.connect.map.syncup_user_onboarding

import androidx.compose.material3.SheetValue

internal object CreateUserProfileViewModelVerifyMobileOtp : Function1<CreateUserProfileUIState, CreateUserProfileUIState> {
    override fun invoke(state: CreateUserProfileUIState): CreateUserProfileUIState {
        return state.copy(otp = "", sheetState = SheetValue.Expanded)
    }
}
