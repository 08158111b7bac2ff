/*
 * Enumerates the actions and signals the preset-messages screen can send to whatever handles them.
 * Because the hierarchy is sealed, a `when` over a PresetMessagesEvent can be exhaustive without
 * an else branch. Singleton objects carry no data, while the data classes carry the message, the
 * current list or the edited text the handler needs to act on.
 */
package com.meldalio.tworld.connect.kids_watch.setting.preset_messages

import androidx.compose.runtime.snapshots.SnapshotStateList
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.presetmessage.PresetMessage

sealed class PresetMessagesEvent {
    object OnPageLoad : PresetMessagesEvent()
    data class GetPresetMessages(val thingId: String) : PresetMessagesEvent()
    data class OnSavePresetMessageClick(val presetMessageList: List<PresetMessage>, val presetMessageText: String, val isFromCreate: Boolean) : PresetMessagesEvent()
    data class OnSavePresetMessageButtonClick(val presetMessageList:  SnapshotStateList<PresetMessage>?, val presetMessageText: String) : PresetMessagesEvent()
    object OnDeleteCancelClicked: PresetMessagesEvent()
    object OnDeleteConfirmClicked: PresetMessagesEvent()
    data class OnDeleteMessageClicked(val presetMessage: PresetMessage): PresetMessagesEvent()
    object OnEditIconClick: PresetMessagesEvent()
    /**
     * The list is a Compose SnapshotStateList and may be null; operation defaults to "Create" here
     * and to "Edit" for item clicks, so callers can usually omit it.
     */
    data class OnAddIconClick(val presetMessageList:  SnapshotStateList<PresetMessage>?,
        val operation: String = "Create"): PresetMessagesEvent()
    data class OnPresetMessageItemClicked(val presetMessage: PresetMessage,
        val presetMessageList: SnapshotStateList<PresetMessage>?,
        val operation: String = "Edit"): PresetMessagesEvent()
    object OnExitFlow: PresetMessagesEvent()
    object OnBackClickPreset: PresetMessagesEvent()
    data class OnDoneButtonClick(val presetMessage: PresetMessage,
        val presetMessageList: SnapshotStateList<PresetMessage>?, val updatedText: String):PresetMessagesEvent()

    data class OnBackClick(val saveButtonEnableState:Boolean):PresetMessagesEvent()
    object hideDontSaveDialog: PresetMessagesEvent()
    object OnDontSaveButtonClick: PresetMessagesEvent()
    object OnSwapConfirmed : PresetMessagesEvent()
    /**
     * A plain class rather than a data class, so two instances carrying the same flag compare
     * unequal and are not treated as the same value.
     */
    class OnSaveButtonEnable(val saveButtonEnabled: Boolean): PresetMessagesEvent()
    data class OnEditBackClick(
        val presetMessage: PresetMessage, val presetMessageList: SnapshotStateList<PresetMessage>?,
        val updatedText: String
    ): PresetMessagesEvent()
    data class OnPresetMessageChanged(val updatedText: String): PresetMessagesEvent()
    data class OnAnalyticsEvent(val eventCategory: String, val eventAction: String, val attributeMap: Map<String, Any?>) : PresetMessagesEvent()

}
