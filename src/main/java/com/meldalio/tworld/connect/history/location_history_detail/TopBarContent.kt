/*
 * Wraps the TopBar composable in a class. Its invoke passes on the view model, language service
 * and UI state captured at construction.
 */
package com.meldalio.tworld.connect.history.location_history_detail

import androidx.compose.runtime.Composable
import com.meldalio.tworld.twcore.locale.LanguageService

class TopBarContent(
    private val viewModel: LocationHistoryDetailViewModel,
    private val languageService: LanguageService,
    private val uiState: LocationHistoryMapUIState,
) {
    @Composable
    operator fun invoke() {
        TopBar(viewModel, languageService, uiState)
    }
}
