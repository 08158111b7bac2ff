package com.meldalio.tworld.connect.kids_watch.setting.preset_messages

import androidx.compose.runtime.Composable

// Recomposes the edit content with the captured state and view model
class EditPresetMessageContentLambda(private val uiState: PresetMessagesState, private val viewModel: PresetMessagesViewModel) {
    @Composable
    operator fun invoke() {
        // Uses the state captured at construction, so a newer state needs a new instance.
        EditPresetMessageContent(uiState = uiState, viewModel = viewModel)
    }
}
