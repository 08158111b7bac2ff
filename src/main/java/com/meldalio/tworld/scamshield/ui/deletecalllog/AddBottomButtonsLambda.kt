/*
 * Holds the arguments for addBottomButtons so that invoking this object reruns that composable. It
 * passes the theme values, colours, view model, event handler and language service.
 */
package com.meldalio.tworld.scamshield.ui.deletecalllog

import androidx.compose.runtime.Composable
import com.meldalio.tworld.reusables.appearance.colors.TWColours
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.twcore.locale.LanguageService

// Restarts addBottomButtons when its recompose scope is invalidated.
internal class AddBottomButtonsLambda(
    private val values: TWValues,
    private val colours: TWColours,
    private val viewModel: ScamShieldDeleteCallLogViewModel,
    private val handleAction: (ScamShieldDeleteCallLogEvent) -> Unit,
    private val languageService: LanguageService,
    private val changed: Int,
) {
  /**
   * Passes the stored fields in the order addBottomButtons declares them and returns that call's
   * result.
   */
  @Composable
    operator fun invoke() = addBottomButtons(
    values,
    colours,
    viewModel,
    handleAction,
    languageService)
}
