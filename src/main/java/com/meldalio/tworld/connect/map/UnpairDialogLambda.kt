/*
 * Captures UI state, language service and handler, and shows the unpair-watch confirmation dialog
 * with them whenever Compose is called.
 */
package com.meldalio.tworld.connect.map

import androidx.compose.runtime.Composable
import com.meldalio.tworld.twcore.locale.LanguageService

class UnpairDialogLambda
(private val uiState: ConnectMapUIState, private val languageService: LanguageService, private val handleAction: (ConnectMapEvents) -> Unit) {
  @Composable
  fun Compose() {
    ShowUnpairWatchConfirmationDialog(uiState, languageService, handleAction)
  }
}
