/*
 * Closes the video call precheck dialog with a true result, keeping the dialog title currently
 * held in the captured UI state.
 */
package com.meldalio.tworld.connect.map

class WatchVideoCallingPrecheckConfirm(
    private val handleAction: (ConnectMapEvents) -> Unit,
    private val uiState: ConnectMapUIState
) : () -> Unit {
     override fun invoke() {
        handleAction(
            ConnectMapEvents.VideoCallingPrecheckDialog(
                uiState.videoCallPrecheckDialogTitle,
                true
            )
        )
    }
}
