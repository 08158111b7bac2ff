package com.meldalio.tworld.connect.kids_watch.setting.preset_messages

import androidx.compose.runtime.Composable

// Recomposes the save changes dialog with the captured state and view model
class ShowSaveChangesDialogContentLambda(private val viewModel: PresetMessagesViewModel, private val uiState: PresetMessagesState) {
    @Composable
    operator fun invoke() {
        // Constructor order is view model then state, the reverse of the other wrappers.
        ShowSaveChangesDialog(uiState = uiState, viewModel = viewModel)
    }
}
