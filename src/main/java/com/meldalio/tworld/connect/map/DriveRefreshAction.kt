package com.meldalio.tworld.connect.map

/**
 * Drive refresh tap. No-op while a refresh is in progress.
 * Fires [ConnectMapEvents.OnDriveRefreshSelected].
 */
internal class DriveRefreshAction(
    private val state: ConnectMapUIState,
    private val handleAction: (ConnectMapEvents) -> Unit,
) : () -> Unit {
    override fun invoke() {
        // Uses the general flag shared with RefreshSelectedAction, so either refresh blocks the
        // other.
        if (!state.isRefreshLocationRunning) {
            handleAction(
                ConnectMapEvents.OnDriveRefreshSelected(
                    state.selectedDashboardListItem,
                ),
            )
        }
    }
}
