/*
 * Packages a handler and UI state as a no-argument callback that sends OnRefreshNBLButtonPressed
 * for the selected dashboard item.
 */
package com.meldalio.tworld.connect.map

class ConnectMapNblRefreshLambda(
    handleAction: (ConnectMapEvents) -> Unit,
    thisWith: ConnectMapUIState
) : () -> Unit {
    private val handleAction: (ConnectMapEvents) -> Unit = handleAction
    private val thisWith: ConnectMapUIState = thisWith
    /**
     * The selection is read when the callback is called, and it must be non-null at that time.
     */
    override operator fun invoke() {
        handleAction?.let {
            it(
                ConnectMapEvents.OnRefreshNBLButtonPressed(
                    thisWith.selectedDashboardListItem!!
                )
            )
        }
    }
}
