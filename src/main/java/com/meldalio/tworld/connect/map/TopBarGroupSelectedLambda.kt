/*
 * Wraps TopBarGroupSelected as an argument-free composable that holds the state and action
 * handler.
 */
package com.meldalio.tworld.connect.map

import androidx.compose.runtime.Composable

internal class TopBarGroupSelectedLambda(private val uiState: ConnectMapUIState, private val handleAction:(ConnectMapEvents)->Unit) {
    @Composable
    operator fun invoke() {
        TopBarGroupSelected(uiState, handleAction)

    }

}
