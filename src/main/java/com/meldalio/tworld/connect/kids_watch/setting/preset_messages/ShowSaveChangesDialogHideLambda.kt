/*
 * Sends the event that hides the don't-save dialog to the view model.
 */
package com.meldalio.tworld.connect.kids_watch.setting.preset_messages

class ShowSaveChangesDialogHideLambda(private val viewModel: PresetMessagesViewModel) {
    operator fun invoke() {
        viewModel.onEvent(PresetMessagesEvent.hideDontSaveDialog)
    }
}
