/*
 * Wraps the map detail screen composable in a class. Its invoke passes on the four values captured
 * at construction, so the screen can be stored and called later during composition.
 */
package com.meldalio.tworld.connect.history.location_history_detail

import androidx.compose.runtime.Composable
import com.meldalio.tworld.twcore.locale.LanguageService

class ComposeMapDetailScreenContent(
    private val uiState: LocationHistoryMapUIState,
    private val languageService: LanguageService,
    private val viewModel: LocationHistoryDetailViewModel,
    private val list: List<LocationHistoryDetailUIData>,
) {
    @Composable
    operator fun invoke() {
        ComposeMapDetailScreen(uiState, languageService, viewModel, list)
    }
}
