/*
 * Wraps the state and the action handler as a no-argument composable function that renders
 * TopBarWatchSelected with them, so it can be passed wherever a composable slot is expected.
 */
package com.meldalio.tworld.connect.map

import androidx.compose.runtime.Composable

internal class WatchSelectedLambda(
    private val uiState: ConnectMapUIState,
    private val handleAction: (ConnectMapEvents) -> Unit,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        TopBarWatchSelected(
            state = uiState,
            function = handleAction
        )
    }
}
