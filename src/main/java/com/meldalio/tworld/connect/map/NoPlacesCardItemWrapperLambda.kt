/*
 * Captures theme values, header, colours, UI state and handler, and renders NoPlacesCardItem with
 * them on each Compose call, unlike the preview's fixed inputs.
 */
package com.meldalio.tworld.connect.map

import androidx.compose.runtime.Composable
import com.meldalio.tworld.reusables.appearance.colors.TWColours
import com.meldalio.tworld.reusables.appearance.values.TWValues

class NoPlacesCardItemWrapperLambda
(private val values: TWValues,
private val header: String,
private val colours: TWColours,
private val uiState: ConnectMapUIState,
private val handleAction: (ConnectMapEvents) -> Unit) {
  @Composable
  fun Compose() {
    NoPlacesCardItem(values, header, colours, uiState, handleAction)
  }
}
