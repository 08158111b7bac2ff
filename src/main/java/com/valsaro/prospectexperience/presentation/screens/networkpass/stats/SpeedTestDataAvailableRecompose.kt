/*
 * Adapts the stats state for SpeedTestDataAvailableContent. It pulls out the last speed test date
 * and time and reads the composition's language service once, so the content can pass it on to the
 * link handler.
 */
package com.valsaro.prospectexperience.presentation.screens.networkpass.stats

import androidx.compose.runtime.Composable
import com.meldalio.tworld.twcore.locale.LocalLanguageService

@Composable
fun SpeedTestDataAvailable(
    state: NetworkPassStatsState,
    onEvent: (NetworkPassStatsEvent) -> Unit
) {
    val lastSpeedTestTime = state.lastSpeedTestTime
    val lastSpeedTestDate = state.lastSpeedTestDate
    val localLanguageService = LocalLanguageService.current
    SpeedTestDataAvailableContent(
        lastSpeedTestDate = lastSpeedTestDate,
        lastSpeedTestTime = lastSpeedTestTime,
        onEvent = onEvent,
        state = state,
        localLanguageService = localLanguageService
    )
}
