/*
 * Adapts the TopBarGlobal composable into a composable function object that forwards the captured
 * UI state and action handler.
 */
package com.meldalio.tworld.connect.map

import androidx.compose.runtime.Composable

class TopBarGlobalContent(
    private val uiState: ConnectMapUIState,
    private val handleAction: (ConnectMapEvents) -> Unit,
) : @Composable (() -> Unit) {

    @Composable
    override fun invoke() {
        TopBarGlobal(
            state = uiState,
            function = handleAction
        )
    }
}
