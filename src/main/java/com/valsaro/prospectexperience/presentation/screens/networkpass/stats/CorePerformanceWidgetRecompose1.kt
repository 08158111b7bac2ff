/*
 * Stores the arguments at construction and never reassigns them, so each call renders from the
 * same state reference.
 */
package com.valsaro.prospectexperience.presentation.screens.networkpass.stats

import androidx.compose.runtime.Composable
import com.meldalio.tworld.twcore.locale.LanguageService

/** Re-runs [CorePerformanceWidget] with the same arguments when its scope recomposes. */
internal class CorePerformanceWidgetRecompose1(
    private val state: NetworkPassStatsState,
    private val languageService: LanguageService,
    private val onEvent: (NetworkPassStatsEvent) -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Unlike the click actions, this class takes a non-null language service.
        CorePerformanceWidget(state, languageService, onEvent)
    }
}
