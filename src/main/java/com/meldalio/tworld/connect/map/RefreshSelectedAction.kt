package com.meldalio.tworld.connect.map

/**
 * No-op while a location refresh is running. Otherwise emits
 * [ConnectMapEvents.OnRefreshSelected] carrying the currently
 * selected map item, if any.
 */
internal class RefreshSelectedAction(
    private val state: ConnectMapUIState,
    private val handleAction: (ConnectMapEvents) -> Unit,
) : () -> Unit {
    override fun invoke() {
        // Taps during a running refresh are dropped, not queued.
        if (!state.isRefreshLocationRunning) {
            handleAction(
                ConnectMapEvents.OnRefreshSelected(
                    state.selectedDashboardListItem!!,
                ),
            )
        }
    }
}
