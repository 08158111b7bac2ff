/*
 * Holds the arguments for TrackerLocationHistoryScreen, so they can be stored and passed around as
 * one object. Its composable invoke renders the screen with them unchanged.
 */
package com.meldalio.tworld.connect.tracker.locationhistory

import androidx.compose.runtime.Composable
import com.meldalio.tworld.feature.connectinterface.models.dashboardCombined.TrackerDeviceDetail

class TrackerLocationHistoryRecomposeLambda(
    private val deviceId: String,
    private val trackerDeviceDetail: TrackerDeviceDetail,
    private val viewModel: TrackerLocationHistoryViewModel,
    private val state: TrackerLocationHistoryUIState,
    private val onEvents: (TrackerLocationHistoryEvents) -> Unit
) {

    /**
     * invoke must be called from a composable context, because it emits the screen.
     */
    @Composable
    fun invoke() {
        TrackerLocationHistoryScreen(
            deviceId = deviceId,
            trackerDeviceDetail = trackerDeviceDetail,
            viewModel = viewModel,
            state = state,
            onEvents = onEvents
        )
    }

}
