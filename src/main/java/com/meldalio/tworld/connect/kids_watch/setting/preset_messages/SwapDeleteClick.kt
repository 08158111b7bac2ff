/*
 * Wraps deleting one preset message as a no-argument callback that sends that message's delete
 * event to the view model.
 */
package com.meldalio.tworld.connect.kids_watch.setting.preset_messages

import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.presetmessage.PresetMessage

class SwapDeleteClick(
    private val viewModel: PresetMessagesViewModel,
    private val presetMessage: PresetMessage,
) : () -> Unit {
    override fun invoke() {
        viewModel.onEvent(PresetMessagesEvent.OnDeleteMessageClicked(presetMessage))
    }
}
