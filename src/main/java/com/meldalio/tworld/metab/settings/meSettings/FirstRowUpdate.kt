package com.meldalio.tworld.metab.settings.meSettings

import androidx.compose.runtime.Composable

/**
 * Re-runs [firstRowUI] with the captured arguments when its scope recomposes.
 */
class FirstRowUpdate(
    private val state: MeTabSettingState,
    private val viewModel: MeTabSettingViewModel,
    private val onEvent: (MeTabSettingEvent) -> Unit
) {
    @Composable
    operator fun invoke() {
        // Arguments are fixed at construction, so passing changed state needs a new instance.
        firstRowUI(state, viewModel, onEvent)
    }

}
