/*
 * Wraps the event callback so that invoking it reports a retry of the speed test.
 */
package com.valsaro.prospectexperience.presentation.screens.networkpass.stats

internal class ErrorSpeedTestRetryClick(
    private val onEvent: (NetworkPassStatsEvent) -> Unit
) {
    operator fun invoke() {
        onEvent(NetworkPassStatsEvent.OnTryAgainSpeedTestClick)
    }
}
