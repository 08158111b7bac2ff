/*
 * Wraps NoPreviousSpeedTestData in an invokable class and passes the stored onEvent callback
 * through unchanged when composed.
 */
package com.valsaro.prospectexperience.presentation.screens.networkpass.stats

import androidx.compose.runtime.Composable

class NoPreviousSpeedTestDataEntry(private val onEvent: (NetworkPassStatsEvent) -> Unit) {
    @Composable
    operator fun invoke() {
        NoPreviousSpeedTestData(
            onEvent = onEvent
        )
    }
}
