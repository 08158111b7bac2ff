/*
 * Captures header text, theme values, colours, UI state and an event handler, then renders
 * HeaderContent with them each time Compose runs.
 */
package com.meldalio.tworld.connect.map

import androidx.compose.runtime.Composable
import com.meldalio.tworld.reusables.appearance.colors.TWColours
import com.meldalio.tworld.reusables.appearance.values.TWValues

class HeaderContentLambda
(private val header: String,
private val values: TWValues,
private val colours: TWColours,
private val uiState: ConnectMapUIState,
private val handleAction: (ConnectMapEvents) -> Unit) {
  @Composable
  fun Compose() {
    HeaderContent(header, values, colours, uiState, handleAction)
  }
}
