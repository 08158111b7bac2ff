/*
 * Renders the empty-places card as a full-width text with a top image, whose message is a
 * translation filled with the store distance from the UI state.
 */
package com.meldalio.tworld.connect.map

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.meldalio.tworld.reusables.texts.TWTextWithTopImage
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.twcore.locale.LocalLanguageService

class NoPlacesCardItemLambda
(private val uiState: ConnectMapUIState) {
  // A null storeDistance becomes an empty-string argument, so the translation still receives one
  // argument.
  @Composable
  fun Compose() {
    // A missing language service yields the text "null", as String.valueOf does
    TWTextWithTopImage((LocalLanguageService.current?.getTranslationWithArgs(2132020143, uiState.storeDistance ?: "")).toString(), Modifier.fillMaxWidth().semanticModifier("connect_home_sheet_places_empty_card"), 2131234580)
  }
}
