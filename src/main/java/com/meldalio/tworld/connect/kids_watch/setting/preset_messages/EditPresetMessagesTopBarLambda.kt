/*
 * Wraps topBarEditPresetMessagesScreen as a function of a Composer and an int, so the top bar can
 * be invoked later with the stored view model, state, action handler and change flags.
 */
package com.meldalio.tworld.connect.kids_watch.setting.preset_messages

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

internal class EditPresetMessagesTopBarLambda(
    private val viewModel: PresetMessagesViewModel,
    private val uiState: PresetMessagesState,
    private val handleAction: (PresetMessagesEvent) -> Unit,
    private val changed: Int
) : @Composable (Composer?, Int) -> Unit {

    @Composable
    override fun invoke(composer: Composer?, i: Int) {
        // The int passed to invoke is ignored. The flags come from the stored changed value with
        // its lowest bit set, passed through updateChangedFlags.
        topBarEditPresetMessagesScreen(
            updateChangedFlags(changed or 0x1),
            composer,
            uiState,
            viewModel,
            handleAction
        )
    }
}
