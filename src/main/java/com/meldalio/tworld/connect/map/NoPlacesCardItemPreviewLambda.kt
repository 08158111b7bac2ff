/*
 * Renders NoPlacesCardItem with sample inputs: theme values and colours from the current
 * composition, a default UI state, a fixed "Places" header and a handler that drops events.
 */
package com.meldalio.tworld.connect.map

import androidx.compose.runtime.Composable
import com.meldalio.tworld.reusables.appearance.colors.TWColours
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.appearance.values.TWValues

class NoPlacesCardItemPreviewLambda() {
  @Composable
  fun Compose() {
    val values: TWValues = LocalTWValues.current
    val colours: TWColours = LocalTWTheme.current.currentColours()
    // A fresh default state, so the card reflects ConnectMapUIState's defaults.
    val uiState: ConnectMapUIState = ConnectMapUIState()
    val handleAction: (ConnectMapEvents) -> Unit = NoPlacesCardItemPreviewHandler
    NoPlacesCardItem(values, "Places", colours, uiState, handleAction)
  }
}
