/*
 * Holds the stats state, language service and event callback, and when invoked inside a
 * composition renders CorePerformanceWidget with them, so the widget can be stored and drawn
 * later.
 */
package com.valsaro.prospectexperience.presentation.screens.networkpass.stats

import androidx.compose.runtime.Composable
import com.meldalio.tworld.twcore.locale.LanguageService

class CorePerformanceWidget4(
    private val state: NetworkPassStatsState,
    private val languageService: LanguageService,
    private val onEvent: (NetworkPassStatsEvent) -> Unit
) {
    @Composable
    operator fun invoke() {
        CorePerformanceWidget(
            state = state,
            languageService = languageService,
            onEvent = onEvent,
        )
    }
}
