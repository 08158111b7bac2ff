/*
 * Holds the arguments CancelSearch needs and renders it on invoke, passing the stored colours
 * field as its colors parameter. The handleAction callback is forwarded untouched, so any event
 * CancelSearch emits reaches the handler the owner supplied.
 */
package com.meldalio.tworld.scamshield.ui.global_search

import androidx.compose.runtime.Composable
import com.meldalio.tworld.reusables.appearance.colors.TWColours
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.twcore.locale.LanguageService

// Re-runs CancelSearch when its recompose scope restarts.
internal class CancelSearchRecomposeContent(
  private val handleAction: (ScamShieldGlobalSearchEvent) -> Unit,
  private val values: TWValues,
  private val colours: TWColours,
  private val languageService: LanguageService
) {
  @Composable
  operator fun invoke() {
    CancelSearch(
      colors = colours, values = values,
      languageService = languageService,
      handleAction = handleAction
    )
  }
}
