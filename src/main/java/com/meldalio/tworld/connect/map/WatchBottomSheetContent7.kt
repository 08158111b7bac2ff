/*
 * Acts as a click handler that sends SetAutomaticSchoolModeDialog with the selected item's
 * thingId; if the item or its thingId is null, nothing is sent.
 */
package com.meldalio.tworld.connect.map

internal class WatchBottomSheetContent7(
    private val uiState: ConnectMapUIState,
    private val handleAction: (ConnectMapEvents) -> Unit
) : () -> Unit {
    override fun invoke() {
        uiState.selectedDashboardListItem?.thingId?.let {
            handleAction(ConnectMapEvents.SetAutomaticSchoolModeDialog(it))
        }
    }
}
