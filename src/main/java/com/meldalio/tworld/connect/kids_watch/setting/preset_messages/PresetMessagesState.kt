/*
 * Bundles what the preset message screens render into one value: message lists, the thing id,
 * loading and error flags, dialog visibility, edit text and its validation result.
 */
package com.meldalio.tworld.connect.kids_watch.setting.preset_messages

import androidx.compose.runtime.snapshots.SnapshotStateList
import com.meldalio.tworld.connect.kids_watch.tasks.create_task.ValidationState
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.presetmessage.PresetMessage

/**
 * Only updatedText has a default; presetMessages alone is a var, so it can change on an existing
 * instance without copy().
 */
data class PresetMessagesState(
    val presetMessageList: SnapshotStateList<PresetMessage>?,
    val thingId: String,
    val presetMessageId:String?,
    var presetMessages: List<PresetMessage>?,
    val loading: Boolean,
    val refreshPresetMessage: Boolean,
    val error: String?,
    val isDeletePopupShowing: Boolean,
    val saveButtonEnableState: Boolean,
    val showSaveYourChangesDialog: Boolean,
    val deleteItem: PresetMessage?,
    val isWatchSelected: Boolean?,
    val presetMessage: PresetMessage?,
    val presetMessageText: String,
    val createOrEditPresetMessage: PresetMessage?,
    val isEditBack: Boolean,
    val validationState: ValidationState,
    val updatedText: String = "",
)
