/*
 * Sends the don't-save event to the view model when invoked.
 */
package com.meldalio.tworld.connect.kids_watch.setting.preset_messages

class ShowSaveChangesDialogDontSaveLambda(private val viewModel: PresetMessagesViewModel) {
    operator fun invoke() {
        viewModel.onEvent(PresetMessagesEvent.OnDontSaveButtonClick)
    }
}
