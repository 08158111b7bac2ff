/*
 * A plain no-argument click handler that sends KidsSetting with the selected watch from the given
 * state. It does nothing when no watch is selected.
 */
package com.meldalio.tworld.connect.map

internal class WatchSettingsAction(
    private val uiState: ConnectMapUIState,
    private val handleAction: (ConnectMapEvents) -> Unit,
) : Function0<Unit> {

    override fun invoke() {
        val watch = uiState.selectedDashboardListWatch
        if (watch != null) {
            handleAction(ConnectMapEvents.KidsSetting(watch))
        }
    }
}
