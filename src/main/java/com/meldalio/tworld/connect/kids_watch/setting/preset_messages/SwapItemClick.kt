/*
 * Wraps a click on one preset message as a no-argument callback that passes the message, together
 * with the whole snapshot list, to the given event handler.
 */
package com.meldalio.tworld.connect.kids_watch.setting.preset_messages

import androidx.compose.runtime.snapshots.SnapshotStateList
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.presetmessage.PresetMessage

class SwapItemClick(
    private val onEvent: (PresetMessagesEvent) -> Unit,
    private val presetMessage: PresetMessage,
    private val presetMessageStateList: SnapshotStateList<PresetMessage>,
) : () -> Unit {
    override fun invoke() {
        onEvent(
            PresetMessagesEvent.OnPresetMessageItemClicked(
                presetMessage,
                presetMessageStateList
            )
        )
    }
}
