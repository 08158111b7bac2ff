/*
 * Reducer that only hides the sheet. Unlike OnEventDismissSheet, it leaves showFlagView untouched.
 */
package com.meldalio.tworld.connect.map.syncup_user_onboarding

import androidx.compose.material3.SheetValue

internal object OnEventHideSheet : (CreateUserProfileUIState) -> CreateUserProfileUIState {
    override fun invoke(state: CreateUserProfileUIState): CreateUserProfileUIState {
        return state.copy(
            sheetState = SheetValue.Hidden
        )
    }

}
