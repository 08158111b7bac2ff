/*
 * Captures the handler and UI state and renders the watch-contacts option with them on each
 * Compose call.
 */
package com.meldalio.tworld.connect.map

import androidx.compose.runtime.Composable

class WatchContactsOptionLambda
(private val handleAction: (ConnectMapEvents) -> Unit, private val uiState: ConnectMapUIState) {
  @Composable
  fun Compose() {
    ShowWatchContactsOption(handleAction, uiState)
  }
}
