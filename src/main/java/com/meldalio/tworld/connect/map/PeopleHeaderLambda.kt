/*
 * Captures theme values, colours, UI state and an event handler, and renders PeopleHeader with
 * those same values whenever Compose is invoked.
 */
package com.meldalio.tworld.connect.map

import androidx.compose.runtime.Composable
import com.meldalio.tworld.reusables.appearance.colors.TWColours
import com.meldalio.tworld.reusables.appearance.values.TWValues

class PeopleHeaderLambda
(private val values: TWValues, private val colours: TWColours, private val uiState: ConnectMapUIState, private val handleAction: (ConnectMapEvents) -> Unit) {
  @Composable
  fun Compose() {
    PeopleHeader(values, colours, uiState, handleAction)
  }
}
