/*
 * Builds the dialog's cancel handler, which sends OnDeleteCancelClicked to the view model.
 */
package com.meldalio.tworld.connect.kids_watch.setting.preset_messages

internal val SwapPresetMessagesCancelDelete: (PresetMessagesViewModel) -> () -> Unit =
    { viewModel ->
        {
            viewModel.onEvent(PresetMessagesEvent.OnDeleteCancelClicked)
        }
    }
