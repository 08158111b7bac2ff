/*
 * Builds the onMove handler, which moves one message from index from to index to in place.
 */
package com.meldalio.tworld.connect.kids_watch.setting.preset_messages

import androidx.compose.runtime.snapshots.SnapshotStateList

import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.presetmessage.PresetMessage

internal val SwapPresetMessagesMove: (SnapshotStateList<PresetMessage>) -> (
    from: Int,
    to: Int
) -> Unit =
    { presetMessageStateList ->
        { from, to ->
            if (from != to) {
                // For [A, B, C] with from 0 and to 2, removeAt gives A and leaves [B, C], and
                // add(2, A) gives [B, C, A]. Equal indices skip the change.
                presetMessageStateList.removeAt(from)?.let { item ->
                    presetMessageStateList.add(to, item)
                }
            }
        }
    }
