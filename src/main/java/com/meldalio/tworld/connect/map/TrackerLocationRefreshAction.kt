package com.meldalio.tworld.connect.map

/**
 * No-op while a tracker location refresh is running. Otherwise fires
 * [ConnectMapEvents.OnTrackerLocationRefreshSelected] carrying the
 * currently-selected map item.
 */
internal class TrackerLocationRefreshAction(
    private val state: ConnectMapUIState,
    private val uiState: ConnectMapUIState,
    private val handleAction: (ConnectMapEvents) -> Unit,
) : () -> Unit {
    override fun invoke() {
        // Checks the tracker flag, not isRefreshLocationRunning, so this can start while a general
        // refresh is running.
        if (!state.isTrackerRefreshLocationRunning) {
            // Throws if the quick tracking flag is unset.
            uiState.isQuickTrackingModeEnable!!
            // Reached only when the quick tracking flag is non-null.
            handleAction(
                ConnectMapEvents.OnTrackerLocationRefreshSelected(
                    state.selectedDashboardListItem!!,
                ),
            )
        }
    }
}
