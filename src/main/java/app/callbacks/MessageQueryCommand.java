/*
 * Runs one of five queries on the messages table of an AmsMessages instance when e is called, with
 * the operation code and the id fixed at construction. Codes 0 and 3 delete rows, return the count
 * and then update the object from S() with the id; code 1 returns a message or null, code 2 a row
 * id or -1, and any other code a Boolean. Code 3 treats the id as a target id, codes 1 and 2 as an
 * event id, and the last branch as a dialog id.
 */
package app.callbacks;

import android.database.Cursor;

import com.evdedex.api.response.types.DialogState;
import com.evdedex.infra.database.DataBaseCommand;
import com.evdedex.infra.errors.ErrorCode;
import com.evdedex.infra.log.LPLog;
import com.evdedex.messaging.model.AmsMessages;
import com.evdedex.messaging.model.MessagingChatMessage;

import java.util.Arrays;

/**
 * This class is used for private queries on the messages table.
 */
public final class MessageQueryCommand implements DataBaseCommand.QueryCommand {

    public final int operation;
    public final AmsMessages messages;
    public final String id;

    /**
     * Constructor for MessageQueryCommand class
     *
     * @param messages the messages object on top of which the query will run
     * @param id the id on which to run the query
     * @param operation the operation to be performed
     */
    public MessageQueryCommand(AmsMessages messages, String id, int operation) {
        this.operation = operation;
        this.messages = messages;
        this.id = id;
    }

    @Override
    public final Object e() {
        switch (operation) {
            case 0: {
                // Clear all messages
                int removed = messages.b.f(null, null);
                LPLog.b("AmsMessages", "clearAllMessages from messages table");
                messages.S().t(id);
                return removed;
            }
            case 1: {
                // Message by event id
                MessagingChatMessage message = null;
                try (Cursor cursor = messages.b.c("eventId = ?", null, null, new String[]{id})) {
                    if (cursor != null) {
                        // W builds the message from the cursor; when c yields null the result
                        // stays null, and the cursor is closed either way.
                        message = AmsMessages.W(cursor);
                    }
                }
                return message;
            }
            case 2: {
                // Row id by event id, -1 when not found
                try {
                    try (Cursor cursor = messages.b.c("eventId = ?", null, new String[]{"_id"}, new String[]{id})) {
                        if (cursor != null && cursor.moveToFirst()) {
                            // Only the first matching row is read; further rows with the same
                            // event id are ignored.
                            return cursor.getLong(cursor.getColumnIndex("_id"));
                        }
                    }
                } catch (Exception e) {
                    LPLog.f("AmsMessages", ErrorCode.ERR_00000087, "Exception while getting a rowId by eventId", e);
                }
                // Reached when the cursor is null or empty or the query throws, so callers must
                // treat -1 as not found.
                return -1L;
            }
            case 3: {
                // Clear messages of closed conversations
                String[] whereArgs = {id, String.valueOf(DialogState.CLOSE.ordinal()), "KEY_WELCOME_DIALOG_ID"};
                // AND binds tighter than OR in SQL, so any message whose dialogId equals the third
                // argument is removed regardless of target or state.
                int removed = messages.b.f("_id in (select m._id from messages m, dialogs d where d.target_id=? and d.state=? and d.dialog_id=m.dialogId or m.dialogId=?)",
                        whereArgs);
                LPLog.b("AmsMessages",
                        StringBuilders.of("clearMessagesOfClosedConversations: removed: ", removed,
                                " where: _id in (select m._id from messages m, dialogs d where d.target_id=? and d.state=? and d.dialog_id=m.dialogId or m.dialogId=?), whereArgs: ")
                                .append(Arrays.toString(whereArgs)).toString());
                messages.S().c(id);
                return removed;
            }
            default: {
                // Whether the dialog has its "-rm" message
                try {
                    // Looks for a row in this dialog whose event id is the dialog id plus "-rm";
                    // LIMIT 1 stops at the first.
                    try (Cursor cursor = messages.b.e("SELECT dialogId FROM messages WHERE dialogId= ? AND eventId = ? LIMIT 1",
                            id, id + "-rm")) {
                        if (cursor != null && cursor.moveToFirst()) {
                            // The dialogId read back is compared with id again, which the WHERE
                            // clause already requires, so a found row gives true.
                            return cursor.getString(cursor.getColumnIndex("dialogId")).equals(id);
                        }
                    }
                } catch (Exception e) {
                    LPLog.p("AmsMessages", e.getMessage(), e);
                }
                // A null or empty cursor, or any exception, yields false.
                return Boolean.FALSE;
            }
        }
    }
}
