/*
 * Wraps the on-demand school mode sheet content as a composable ColumnScope lambda, passing the
 * current UI state down and forwarding every event it raises to the given handler.
 */
package com.meldalio.tworld.connect.tracker.settings.tracker_notification

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

/**
 * Being a data class, two instances are equal when their state and handler are equal.
 */
private data class BuildTheScreenBottomSheetContent(
    private val uiState: TrackerLightSensorState,
    private val handleAction: (TrackerLightSensorEvent) -> Unit
) : @Composable ColumnScope.() -> Unit {
    @Composable
    override fun invoke(p1: ColumnScope) {
        OnDemandSchoolModeBottomSheetContent(
            uiState = uiState,
            handleAction = { handleAction(it) }
        )
    }

}
