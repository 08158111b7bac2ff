/*
 * Holds an event callback and, when invoked, sends OnSpeedTestButtonClick through it, outside any
 * composition.
 */
package com.valsaro.prospectexperience.presentation.screens.networkpass.stats

class SpeedTestDataAvailableButtonClick(
    private val onEvent: (NetworkPassStatsEvent) -> Unit,
) {
    operator fun invoke() {
        onEvent(NetworkPassStatsEvent.OnSpeedTestButtonClick)
    }
}
