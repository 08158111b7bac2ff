/*
 * Wraps EditPresetMessagesScreen in a callable object that holds its state, view model and event
 * callback, and redraws the screen with them.
 */
package com.meldalio.tworld.connect.kids_watch.setting.preset_messages

import androidx.compose.runtime.Composable

// Recomposes the whole screen with the captured arguments
class EditPresetMessagesScreenRecomposer(
    private val state: PresetMessagesState,
    private val viewModel: PresetMessagesViewModel,
    private val onEvent: (PresetMessagesEvent) -> Unit
) {
    @Composable
    operator fun invoke() {
        EditPresetMessagesScreen(state = state, viewModel = viewModel, onEvent = onEvent)
    }
}
