/*
 * Manages the offline placeholder dialog in the dialogs table and keeps the dialogs cache in step
 * with it. createDialog checks the cache, then the table, and inserts a new OFFLINE_DIALOG row
 * only when neither has one for the given target and brand; the dialog it returns is saved to the
 * cache on each path. getDialog reads the table directly for a real open dialog, while
 * getActiveDialog only consults the cache.
 */
package com.evdedex.messaging.offline

import android.content.ContentValues

import com.evdedex.api.response.model.MultiDialog
import com.evdedex.api.response.types.DialogState
import com.evdedex.api.response.types.DialogType
import com.evdedex.api.response.types.TTRType
import com.evdedex.infra.database.BaseDBRepository
import com.evdedex.infra.log.LPLog
import com.evdedex.messaging.cache.DialogsCacheProvider
import com.evdedex.messaging.model.Dialog
import com.evdedex.messaging.offline.api.OfflineDialogRepository

import helpers.LogHelpers

private const val LOG_TAG: String = "OfflineDialogRepositoryImpl"

internal class OfflineDialogRepositoryImpl(
    private val dialogsCacheProvider: DialogsCacheProvider
): BaseDBRepository("dialogs"), OfflineDialogRepository {

    // Returns the first open dialog of the brand that is neither temporary nor offline
    override fun getDialog(brandId: String): Dialog?  {
        val args = arrayOf(
            brandId,
            DialogState.OPEN.ordinal.toString(),
            "TEMP_DIALOG",
            "OFFLINE_DIALOG"
        )
        // Any query failure is dropped without logging and yields null, the same result as finding
        // no matching row.
        return runCatching {
            store.query(
                "brand_id = ? AND state = ? AND dialog_id != ? AND dialog_id != ?",
                "1",
                null,
                args
            )?.use {
                if (it.moveToFirst()) Dialog(it) else null
            }
        }.getOrNull()
    }

    override fun createDialog(requestId: Long, targetId: String, brandId: String, conversationId: String): Dialog {
        // The cached placeholder is reused only if it belongs to the same target and brand;
        // otherwise the table is checked.
        var dialog = dialogsCacheProvider.getDialogById("OFFLINE_DIALOG")
        if (dialog != null && dialog.targetId == targetId && dialog.brandId == brandId) {
            dialogsCacheProvider.saveDialog(dialog)
            return dialog
        }

        // The stored row is looked up by the conversationId argument rather than a fixed
        // placeholder id, so a placeholder saved under another conversation id is not found here
        // and a new row is inserted.
        val args = arrayOf(
            conversationId,
            targetId,
            brandId,
            DialogState.OFFLINE.ordinal.toString()
        )
        val recreationDialog = runCatching {
            store.query(
                "conversation_id = ? AND target_id = ? AND brand_id = ? AND state = ?",
                "1",
                null,
                args
            )?.use {
                if (it.moveToFirst()) Dialog(it) else null
            }
        }.onFailure {
            LPLog.error(LOG_TAG, "Failed to query for offline dialog", it)
        }.getOrNull()

        if (recreationDialog != null) {
            dialog = recreationDialog
        } else {
            dialog = Dialog(targetId, brandId).apply {
                this.conversationId = conversationId
                this.dialogId = "OFFLINE_DIALOG"
                this.channelType = MultiDialog.ChannelType.MESSAGING
                this.dialogType = DialogType.MAIN
                setState(DialogState.OFFLINE)
                setTtrType(TTRType.NORMAL)
                this.unreadMsgCount = -1
                this.requestId = requestId
                this.startTimestamp = System.currentTimeMillis()
            }

            // State and ttr type are stored as enum ordinals, while dialog type and channel type
            // are stored as enum names, so each column holds a different form of its enum.
            store.insert(ContentValues().apply {
                put("dialog_id", dialog.dialogId)
                put("brand_id", dialog.brandId)
                put("target_id", dialog.targetId)
                put("conversation_id", dialog.conversationId)
                put("state", dialog.state.ordinal)
                put("ttr_type", dialog.ttrType.ordinal)
                put("dialog_type", dialog.dialogType.name)
                put("channel_type", dialog.channelType.name)
                put("unread_msg_count", -1)
                put("start_timestamp", dialog.startTimestamp)
                put("request_id", dialog.requestId)
            })

            LogHelpers.appendAndLog(StringBuilder("Created offline dialog with id: "), dialog.dialogId, LOG_TAG)
        }

        dialogsCacheProvider.saveDialog(dialog)
        return dialog
    }

    override fun getActiveDialog(): Dialog? {
        return dialogsCacheProvider.getDialog()
    }

    /**
     * Deletes the placeholder row for that target first, then passes the target id and the
     * placeholder id to the cache's updateDialogId.
     */
    override fun deleteDialog(appInstanceId: String) {
        store.delete(
            "target_id = ? AND dialog_id = ?",
            arrayOf(
                appInstanceId,
                "OFFLINE_DIALOG"
            )
        )

        dialogsCacheProvider.updateDialogId(appInstanceId, "OFFLINE_DIALOG")
        LPLog.debug(LOG_TAG, "Finished removing offline dialog")
    }
}
