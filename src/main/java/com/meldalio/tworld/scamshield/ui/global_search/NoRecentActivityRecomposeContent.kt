/*
 * Renders NoRecentActivity from three stored values. The screen gets an object it can invoke to
 * draw the empty-history message again with the same colours, values and language service.
 */
package com.meldalio.tworld.scamshield.ui.global_search

import androidx.compose.runtime.Composable
import com.meldalio.tworld.reusables.appearance.colors.TWColours
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.twcore.locale.LanguageService

// Re-runs NoRecentActivity when its recompose scope restarts.
internal class NoRecentActivityRecomposeContent(
  private val values: TWValues,
  private val colours: TWColours,
  private val languageService: LanguageService
) {
  @Composable
  operator fun invoke() {
    NoRecentActivity(colors = colours, values =values, languageService = languageService)
  }
}
