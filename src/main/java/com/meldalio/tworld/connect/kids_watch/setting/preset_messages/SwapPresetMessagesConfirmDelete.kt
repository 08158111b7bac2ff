/*
 * Builds the dialog's confirm handler: it removes state.deleteItem from both lists, then sends
 * OnDeleteConfirmClicked.
 */
package com.meldalio.tworld.connect.kids_watch.setting.preset_messages

import androidx.compose.runtime.snapshots.SnapshotStateList

import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.presetmessage.PresetMessage

internal val SwapPresetMessagesConfirmDelete: (
    SnapshotStateList<PresetMessage>,
    PresetMessagesState,
    SnapshotStateList<PresetMessage>,
    PresetMessagesViewModel
) -> () -> Unit =
    { presetMessageStateList, state, presetMessageList, viewModel ->
        {
            presetMessageStateList.remove(state.deleteItem)
            // The identity check skips a second remove when both parameters are the same list
            // instance.
            if (presetMessageList !== presetMessageStateList) presetMessageList.remove(state.deleteItem)
            viewModel.onEvent(PresetMessagesEvent.OnDeleteConfirmClicked)
        }
    }
