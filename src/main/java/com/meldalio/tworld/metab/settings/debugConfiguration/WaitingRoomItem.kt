/*
 * Builds the Waiting Room debug row through ListItem. Unlike the prefix-based rows, it receives a
 * complete path that both handlers pass on without changing it.
 */
package com.meldalio.tworld.metab.settings.debugConfiguration

import androidx.compose.runtime.Composable

internal class WaitingRoomItem(
    private val viewModel: DebugConfigurationViewModel,
    private val path: String,
) {

    @Composable
    fun Content() {
        // The same path string goes to both the click and change handlers, so both open the same
        // destination.
        ListItem(
            null,
            "Waiting Room",
            "navigate to Waiting room",
            0,
            false,
            false,
            emptyList(),
            WaitingRoomOnClick(viewModel, path),
            WaitingRoomOnChange(viewModel, path),
            WaitingRoomNoOp,
        )
    }
}
