/*
 * Reducer that hides the sheet and closes the flag view in one copy, leaving all other fields as
 * they were.
 */
package com.meldalio.tworld.connect.map.syncup_user_onboarding

import androidx.compose.material3.SheetValue

internal object OnEventDismissSheet : (CreateUserProfileUIState) -> CreateUserProfileUIState {
    override fun invoke(state: CreateUserProfileUIState): CreateUserProfileUIState {
        return state.copy(
            sheetState = SheetValue.Hidden,
            showFlagView = false,
        )
    }

}
