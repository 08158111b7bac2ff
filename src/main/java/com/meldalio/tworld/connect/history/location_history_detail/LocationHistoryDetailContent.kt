/*
 * Renders the detail screen body: a centered spinner while the state's loading flag is set, and
 * the map detail screen once location data exists. Placing the map also clears the flag, so the
 * spinner goes away after the first composition that finds data.
 */
package com.meldalio.tworld.connect.history.location_history_detail

import androidx.compose.foundation.layout.Box
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.meldalio.tworld.reusables.appearance.colors.TWColours
import com.meldalio.tworld.twcore.locale.LanguageService

class LocationHistoryDetailContent(
    private val uiState: LocationHistoryMapUIState,
    private val colours: TWColours,
    private val languageService: LanguageService?,
    private val viewModel: LocationHistoryDetailViewModel,
) {
    @Composable
    operator fun invoke() {
        Box(modifier = Modifier) {
            if (uiState.loading) { // Loading indicator
                CircularProgressIndicator(
                    modifier = Modifier.align(Alignment.Center),
                    color = colours.primary.accentBorderThick,
                )
            }
            // The location list is copied into a new mutable list on each composition. When the
            // list is null or empty, no map is drawn.
            val data = uiState.locationData?.toMutableList()
            when {
                data != null && data.isNotEmpty() -> {
                    ComposeMapDetailScreen(
                        uiState,
                        languageService,
                        viewModel,
                        data,
                    )
                    // Clearing the flag only after the map is placed ends the spinner at that
                    // point. The check means later compositions leave the flag alone.
                    if (uiState.loading) uiState.loading = false
                }
            }
        }
    }
}
