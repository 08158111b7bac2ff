/*
 * Captures the widget's three arguments once; a different state needs a new instance, since the
 * stored values are read-only.
 */
package com.valsaro.prospectexperience.presentation.screens.networkpass.stats

import androidx.compose.runtime.Composable
import com.meldalio.tworld.twcore.locale.LanguageService

/** Re-runs [CorePerformanceWidget] with the same arguments when its scope recomposes. */
internal class CorePerformanceWidgetRecompose2(
    private val state: NetworkPassStatsState,
    private val languageService: LanguageService,
    private val onEvent: (NetworkPassStatsEvent) -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The argument order must match CorePerformanceWidget: state, language service, then
        // callback.
        CorePerformanceWidget(state, languageService, onEvent)
    }
}
