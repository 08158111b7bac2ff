/*
 * Chooses what fills the search screen body from the current state: an empty-history message, a
 * no-result message, or a scrolling list of call results. The branches are tested in order, so
 * noRecentActivity wins when both flags are true, and the list shows only when neither flag is
 * set. The list's rows come from BuildTheScreenListContent, and its scroll position lives in the
 * listState the caller supplies.
 */
package com.meldalio.tworld.scamshield.ui.global_search

import android.app.Activity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.SoftwareKeyboardController
import com.meldalio.tworld.reusables.appearance.colors.TWColours
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.twcore.locale.LanguageService

internal class BuildTheScreenBodyContent(
  private val uiState: ScamShieldGlobalSearchState,
  private val values: TWValues,
  private val colours: TWColours,
  private val languageService: LanguageService,
  private val keyboardController: SoftwareKeyboardController?,
  private val handleAction: (ScamShieldGlobalSearchEvent) -> Unit,
  private val listState: LazyListState,
  private val activity: Activity
) {
  @Composable
  operator fun invoke() {
    if (uiState.noRecentActivity) {
      NoRecentActivity(colors =colours,
      values = values,
        languageService = languageService)
    } else if (uiState.noResult) {
      // This runs during composition each time this branch composes, so the keyboard closes
      // whenever the no-result message shows. A null controller skips the call.
      keyboardController?.hide()
      NoResult(
        colors = colours, values = values,
        languageService = languageService,
        handleAction = handleAction
      )
    } else {
      LazyColumn(
        modifier = Modifier
          .fillMaxSize()
          .background(LocalTWTheme.current.currentColours().screenBackground.color),
        state = listState,
        content = BuildTheScreenListContent(
          values = values,
          colours = colours,
          languageService = languageService,
          uiState = uiState,
          activity = activity
        ),
      )

    }

  }
}
