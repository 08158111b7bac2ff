/*
 * Opens a shared file once a dialog lookup finishes, passing the dialog's id on success or the
 * stored fileUrl on error as the external URL to onFileAction. Unlike the extension-based
 * callback, the type is read as an enum constant name with valueOf. An unmatched name is logged
 * and replaced by UNKNOWN, so the file action still runs.
 */
package com.evdedex.infra.messaging_ui.uicomponents.list

import com.evdedex.infra.ICallback
import com.evdedex.infra.errors.ErrorCode
import com.evdedex.infra.log.LPLog
import com.evdedex.messaging.background.filesharing.FileSharingType
import com.evdedex.messaging.model.Dialog
import com.evdedex.messaging.model.FileMessage
import com.evdedex.messaging.model.MessagingChatMessage

class MessagesAsListFileTypeCallback(private val adapter: MessagesAsListAdapter,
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
        var fileType = FileSharingType.UNKNOWN
        try {
            // valueOf needs the exact, case-sensitive constant name; anything else throws
            // IllegalArgumentException and leaves UNKNOWN.
            fileType = FileSharingType.valueOf(fileMessage.fileType)
        } catch (e: IllegalArgumentException) {
            LPLog.e("MessagesAsListAdapter", ErrorCode.ERR_000000F3, "Unknown file sharing type: " + fileMessage.fileType, e)
        }

        // Kept as a separate try so a failure in the callback is logged under its own error code,
        // apart from a type lookup failure.
        try {
            adapter.viewCallback!!.onFileAction(fileType, fileMessage.localUrl, fileMessage.relativePath, chatMessage.eventId, fileMessage.fileId, fileExternalUrl)
        } catch (e: Exception) {
            LPLog.e("MessagesAsListAdapter", ErrorCode.ERR_000000F4, "Failed to perform file action.", e)
        }
    }
}
