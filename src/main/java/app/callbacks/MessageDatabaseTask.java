/*
 * Wraps an AmsMessages table, a dialog id, a long and a kind for the messaging database command
 * queue. The long is a timestamp in some paths and a row id in another. Kind is both the path
 * selector and, in onResult, the serverSequence value that is matched. As a query callback, the
 * class takes a chat message and, when the dialog is open, rewrites that message's row from the
 * literal dialog id KEY_WELCOME_DIALOG_ID to the given id, then updates the message object to
 * match.
 */
package app.callbacks;

import android.content.ContentValues;
import android.database.Cursor;

import com.evdedex.api.response.types.DialogState;
import com.evdedex.infra.database.DataBaseCommand;
import com.evdedex.infra.errors.ErrorCode;
import com.evdedex.infra.log.LPLog;
import com.evdedex.infra.log.LoggingQueue;
import com.evdedex.messaging.model.AmsDialogs;
import com.evdedex.messaging.model.AmsMessages;
import com.evdedex.messaging.model.Dialog;
import com.evdedex.messaging.model.MessagingChatMessage;

public final class MessageDatabaseTask implements DataBaseCommand.QueryCallback, DataBaseCommand.QueryCommand {

    public final AmsMessages messages;
    public final String dialogId;
    public final long timestamp;
    public final int kind;

    public MessageDatabaseTask(int kind, long timestamp, AmsMessages messages, String dialogId) {
        this.messages = messages;
        this.dialogId = dialogId;
        this.timestamp = timestamp;
        this.kind = kind;
    }

    /**
     * Sets kind 0, so e() runs the existence check; only the argument order tells this constructor
     * apart from the next one.
     */
    public MessageDatabaseTask(AmsMessages messages, long timestamp, String dialogId) {
        this.kind = 0;
        this.messages = messages;
        this.timestamp = timestamp;
        this.dialogId = dialogId;
    }

    /**
     * Sets kind 1, so e() takes the row update path.
     */
    public MessageDatabaseTask(AmsMessages messages, String dialogId, long timestamp) {
        this.kind = 1;
        this.messages = messages;
        this.dialogId = dialogId;
        this.timestamp = timestamp;
    }

    // Kind 0 checks whether a matching message row exists; other kinds move a row to the dialog.
    @Override
    public Object e() {
        Object obj = null;
        switch (kind) {
            case 0:
                String id = dialogId;
                long timeStamp = timestamp;
                // The serverSequence matched is the fixed value -7, together with the given
                // timestamp and dialog id.
                int serverSequence = -7;
                Cursor cursor = null;
                try {
                    cursor = messages.b.e("SELECT * FROM messages WHERE serverSequence=? AND timeStamp=? AND dialogId=?", new Object[]{Integer.valueOf(serverSequence), Long.valueOf(timeStamp), id});
                    // The result is TRUE when at least one row matches. The cursor is closed in
                    // finally, even on this return.
                    return (cursor != null && cursor.moveToFirst()) ? Boolean.TRUE : Boolean.FALSE;
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            default:
                // On this path the long field is read as the _id of the row to update, and the
                // method returns null.
                long rowId = timestamp;
                String newDialogId = dialogId;
                messages.getClass();
                ContentValues contentValues = new ContentValues();
                contentValues.put("dialogId", newDialogId);
                String[] whereClauseParams = {String.valueOf(rowId)};
                int update = messages.b.g(contentValues, "_id=? ", whereClauseParams);
                LoggingQueue loggingQueue = LPLog.a;
                LPLog.b("AmsMessages", "updateMessageDialogServerIdAndTime , rowId to update = " + rowId + ", updated = " + update);
                messages.l0(rowId);
        }
        return obj;
    }

    @Override // DataBaseCommand.QueryCallback
    public void onResult(Object obj) {
        int kind = this.kind;
        MessagingChatMessage chatMessage = (MessagingChatMessage) obj;
        AmsMessages amsMessages = this.messages;
        AmsDialogs amsDialogs = amsMessages.e.f;
        String id = this.dialogId;
        Dialog dialog = (Dialog) amsDialogs.L(id).b();
        // Nothing is written when the message is null, the dialog is not found, or the dialog's
        // state is not OPEN.
        if (chatMessage == null || dialog == null || DialogState.OPEN != dialog.h) {
            return;
        }
        try {
            ContentValues contentValues = new ContentValues();
            contentValues.put("eventId", id + "-wm");
            contentValues.put("dialogId", id);
            long time = timestamp;
            // A zero or negative value leaves the stored timeStamp as it is; the same rule applies
            // to the in-memory message below.
            if (time > 0) {
                contentValues.put("timeStamp", Long.valueOf(time));
            }
            // The kind value is matched as serverSequence, so kind 0 and kind 1 select different
            // rows. For example, dialog "d7" yields the eventId "d7-wm".
            String[] whereClauseParams = {String.valueOf(chatMessage.localId), String.valueOf(kind), "KEY_WELCOME_DIALOG_ID"};
            int update = amsMessages.b.g(contentValues, "_id=? AND serverSequence=? AND dialogId=?", whereClauseParams);
            LoggingQueue loggingQueue = LPLog.a;
            LPLog.b("AmsMessages", "updateTempDialogIds , updatedRows = " + update);
            // The message object is changed only when the update touched at least one row, so it
            // stays in step with the table.
            if (update > 0) {
                chatMessage.dialogId = id;
                chatMessage.eventId = id + "-wm";
                long messageTime = timestamp;
                if (messageTime > 0) {
                    chatMessage.timeStamp = messageTime;
                }
                // Which of two calls on S() receives the rebuilt message depends on whether its
                // serverSequence is -4.
                if (chatMessage.serverSequence == -4) {
                    amsMessages.S().l(amsMessages.M(chatMessage.localId, chatMessage, -1L));
                } else {
                    amsMessages.S().j(amsMessages.M(chatMessage.localId, chatMessage, -1L));
                }
            }
        } catch (Exception e) {
            // Any failure is logged with an error code and is not rethrown.
            LoggingQueue loggingQueue2 = LPLog.a;
            LPLog.e("AmsMessages", ErrorCode.ERR_00000152, "updateTempDialogId: Failed to update TEP WELCOME_DIALOG_ID with conversation dialogId: " + e);
        }
    }
}
