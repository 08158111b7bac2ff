/*
 * Opens a shared file once a dialog lookup finishes. On success the dialog's id is passed in the
 * external URL slot of onFileAction; on error the stored fileUrl is passed instead. The file type
 * comes from the lower-cased fileType run through FileSharingType.getFileTypeFromExtension, and
 * the local URL, relative path, event id and file id go along unchanged.
 */
package com.evdedex.infra.messaging_ui.uicomponents.list

import com.evdedex.infra.ICallback
import com.evdedex.infra.errors.ErrorCode
import com.evdedex.infra.log.LPLog
import com.evdedex.messaging.background.filesharing.FileSharingType
import com.evdedex.messaging.model.Dialog
import com.evdedex.messaging.model.FileMessage
import com.evdedex.messaging.model.MessagingChatMessage

class MessagesAsListFileCallback(private val adapter: MessagesAsListAdapter,
                                 private val fileUrl: String,
                                 private val fileMessage: FileMessage,
                                 private val chatMessage: MessagingChatMessage) : ICallback<Dialog, Exception> {
    override fun onSuccess(dialog: Dialog) {
        performFileAction(dialog.dialogId)
    }

    override fun onError(exception: Exception?) {
        performFileAction(fileUrl)
    }

    private fun performFileAction(fileExternalUrl: String?) {
        try {
            // Any exception here, including a null viewCallback, is caught and logged, so the file
            // action simply does not happen.
            val type = fileMessage.fileType.toLowerCase()
            val fileType = FileSharingType.getFileTypeFromExtension(type)
            adapter.viewCallback!!.onFileAction(fileType, fileMessage.localUrl, fileMessage.relativePath, chatMessage.eventId, fileMessage.fileId, fileExternalUrl)
        } catch (e: Exception) {
            LPLog.e("MessagesAsListAdapter", ErrorCode.ERR_000000F2, "Failed to perform file action.", e)
        }
    }
}
