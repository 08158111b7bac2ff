/*
 * Renders the time-connected card from NetworkPassStatsState. It splits statsModel into cellular
 * and wifi durations, rates and used-data strings, then passes them with the last-updated date and
 * time to TimeConnectedContent inside a ThemedContentCard.
 */
package com.valsaro.prospectexperience.presentation.screens.networkpass.stats

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.meldalio.tworld.reusables.utils.resolveBaseModifier
import com.meldalio.tworld.twcore.locale.LocalLanguageService

@Composable
fun TimeConnectedUI(
    state: NetworkPassStatsState,
    onEvent: (NetworkPassStatsEvent) -> Unit,
) {
    val screenState = state.screenState
    // Nothing is emitted unless the screen state is TIME_CONNECTED, and nothing is emitted either
    // when statsModel is null.
    if ((screenState == NetworkPassStatsScreenState.TIME_CONNECTED).not()) return

    val statsModel          = state.statsModel ?: return
    val lastUpdatedTime     = state.lastUpdatedTime
    val lastUpdatedDate     = state.lastUpdatedDate

    val cellularStats       = statsModel.cellular
    val cellularConnection  = cellularStats?.connectionDuration

    val cellularDataUsage   = cellularStats?.dataRate
    // Each used-data string divides by 1024 and appends GB, so a value of 3072 becomes "3 GB". The
    // cellular string takes its value from wifiFallbackUsed.
    val cellularDataUsed    = "${cellularStats?.wifiFallbackUsed?.div(1024)} GB"

    val wifiStats           = statsModel.wifi
    val wifiConnection      = wifiStats?.connectionDuration

    val wifiDataUsage       = wifiStats?.dataRate
    val wifiDataUsed        = "${wifiStats?.dataRate?.div(1024)} GB"

    ThemedContentCard(modifier = Modifier
        .fillMaxWidth()
        .resolveBaseModifier(testTagWithSemantics = NetworkPassMyPerformanceTags.NETWORK_PASS_STATS_TIME_CONNECTED)
    ) {
        val localLanguageService = LocalLanguageService.current
        // Passing a bare Modifier leaves sizing to the card, which already fills the width and
        // carries the test tag.
        TimeConnectedContent(
            state = state,
            modifier = Modifier,
            cellularStats = cellularStats,
            cellularConnection = cellularConnection,
            cellularDataUsage = cellularDataUsage,
            cellularDataUsed = cellularDataUsed,
            lastUpdatedDate = lastUpdatedDate,
            lastUpdatedTime = lastUpdatedTime,
            wifiStats = wifiStats,
            wifiConnection = wifiConnection,
            wifiDataUsage = wifiDataUsage,
            wifiDataUsed = wifiDataUsed,
            localLanguageService = localLanguageService
        )
    }
}
