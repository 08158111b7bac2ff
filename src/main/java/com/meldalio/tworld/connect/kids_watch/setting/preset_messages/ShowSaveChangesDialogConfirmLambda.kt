/*
 * Confirms the save-changes dialog by sending a save event with the current rowId, the pending
 * edit request and false.
 */
package com.meldalio.tworld.connect.kids_watch.setting.preset_messages

class ShowSaveChangesDialogConfirmLambda(
    private val uiState: PresetMessagesState,
    private val viewModel: PresetMessagesViewModel
) {
    operator fun invoke() {
        val presetWatchMessageEditReq = uiState.editRequests
        // When there are no editRequests, nothing is sent and confirming has no effect.
        if (presetWatchMessageEditReq != null) {
            viewModel.onEvent(
                PresetMessagesEvent.OnSavePresetMessageClick(
                    uiState.rowId,
                    presetWatchMessageEditReq,
                    false
                )
            )
        }
    }
}
