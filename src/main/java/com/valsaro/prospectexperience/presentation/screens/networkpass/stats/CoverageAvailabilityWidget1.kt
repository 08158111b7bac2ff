/*
 * Captures the state, language service and event callback, and on invocation inside a composition
 * renders CoverageAvailabilityWidget with them unchanged, so the widget can be passed around as an
 * object.
 */
package com.valsaro.prospectexperience.presentation.screens.networkpass.stats

import androidx.compose.runtime.Composable
import com.meldalio.tworld.twcore.locale.LanguageService

class CoverageAvailabilityWidget1(
    private val state: NetworkPassStatsState,
    private val languageService: LanguageService,
    private val onEvent: (NetworkPassStatsEvent) -> Unit
) {
    @Composable
    operator fun invoke() {
        CoverageAvailabilityWidget(
            state = state,
            languageService = languageService,
            onEvent = onEvent
        )
    }
}
