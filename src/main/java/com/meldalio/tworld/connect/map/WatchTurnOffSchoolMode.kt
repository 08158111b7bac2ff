/*
 * Sends a request to turn off school mode for the selected dashboard item, using its device id and
 * thing id.
 */
package com.meldalio.tworld.connect.map

class WatchTurnOffSchoolMode(
    private val handleAction: (ConnectMapEvents) -> Unit,
    private val uiState: ConnectMapUIState
) : () -> Unit {
    override fun invoke() {
        // If nothing is selected, both ids become empty strings, and the event is still sent.
        val selected = uiState.selectedDashboardListItem
        handleAction(
            ConnectMapEvents.OnTurnOffSchoolMode(
                selected?.deviceId.orEmpty(),
                selected?.thingId.orEmpty()
            )
        )
    }
}
