/*
 * Wraps the TopBar call, with its view model, language service and UI state, in a composable
 * lambda to be invoked later.
 */
package com.meldalio.tworld.connect.history.location_history_detail

import androidx.compose.runtime.Composable
import com.meldalio.tworld.twcore.locale.LanguageService

@Suppress("FunctionNaming")
private fun TopBarLambda2(
    viewModel: LocationHistoryDetailViewModel,
    languageService: LanguageService,
    uiState: LocationHistoryMapUIState,
) = @Composable {
    TopBar(viewModel, languageService, uiState)
}
