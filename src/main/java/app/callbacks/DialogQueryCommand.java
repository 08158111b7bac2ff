/*
 * Database query command over an AmsDialogs store; the mode fixed at construction selects what e()
 * returns for the stored id. Mode 0 reads one dialog by dialog id, and mode 1 finds the active
 * messaging dialog for a target id. Mode 2 lists every dialog of a conversation, and mode 3 lists
 * a conversation's open or pending dialogs. Any other mode loads the newest offline dialog for a
 * target and starts a conversation fetch for it. The result is null, a Dialog or an ArrayList
 * depending on the mode, so callers must cast to match the mode they chose.
 */
package app.callbacks;

import android.database.Cursor;

import com.evdedex.api.response.model.MultiDialog;
import com.evdedex.api.response.types.DialogState;
import com.evdedex.infra.database.DataBaseCommand;
import com.evdedex.infra.errors.ErrorCode;
import com.evdedex.infra.log.LPLog;
import com.evdedex.infra.log.LoggingQueue;
import com.evdedex.messaging.Messaging;
import com.evdedex.messaging.commands.tasks.FetchConversationManager;
import com.evdedex.messaging.model.AmsConversations;
import com.evdedex.messaging.model.AmsDialogs;
import com.evdedex.messaging.model.Conversation;
import com.evdedex.messaging.model.Dialog;

import java.util.ArrayList;

public final class DialogQueryCommand implements DataBaseCommand.QueryCommand {
    public final int mode;
    public final AmsDialogs dialogs;
    public final String dialogId;

    public DialogQueryCommand(AmsDialogs dialogs, String newDialogId, int mode) {
        this.mode = mode;
        this.dialogs = dialogs;
        dialogId = newDialogId;
    }

    @Override
    public final Object e() {
        Object dialogs;
        String none = null;
        AmsDialogs amsDialogs = this.dialogs;
        String id = this.dialogId;
        switch (this.mode) {
            case 0:
                dialogs = none;
                Object[] idArgs = {id};
                // The id is bound as a query parameter; if no cursor comes back, the result stays
                // null.
                Cursor cursor = amsDialogs.b.e("select * from dialogs where dialog_id = ?", idArgs);
                if (cursor != null) {
                    // The cursor is cast as a single Dialog here, the same way the default branch
                    // treats the result of AmsDialogs.N.
                    dialogs = AmsDialogs.N(cursor);
                }
                break;
            case 1:
                dialogs = none;
                // The value held in amsDialogs.d is returned without a query only when its g field
                // equals the id, its state is OPEN or PENDING, and its channel is MESSAGING.
                Dialog cachedDialog = amsDialogs.d;
                if (cachedDialog != null && cachedDialog.g.equals(id)) {
                    DialogState dialogState = cachedDialog.h;
                    if ((dialogState == DialogState.OPEN || dialogState == DialogState.PENDING)
                            && cachedDialog.d == MultiDialog.ChannelType.MESSAGING) {
                        dialogs = cachedDialog;
                        break;
                    }
                    // If the held dialog matches the id but has another state or channel, an error
                    // is logged and the database is then queried as if nothing were held.
                    LoggingQueue loggingQueue = LPLog.a;
                    ErrorCode errorCode = ErrorCode.ERR_00000089;
                    LPLog.e("AmsDialogs", errorCode, "queryActiveDialog: Impossible case! The active dialog is not open");
                }
                // Enum ordinals are bound as strings, so the state and channel_type columns must
                // hold ordinal values; reordering the DialogState or ChannelType constants would
                // stop these rows from matching.
                final String[] activeArgs = {
                        id,
                        String.valueOf(DialogState.OPEN.ordinal()),
                        String.valueOf(DialogState.PENDING.ordinal()),
                        String.valueOf(MultiDialog.ChannelType.MESSAGING.ordinal())
                };
                // Rows come back ordered by _id descending, so index 0 is the most recently
                // inserted matching dialog.
                ArrayList activeDialogs = AmsDialogs.O(amsDialogs.b.c("target_id=? and state in (?, ?) and channel_type =? order by _id desc", null, null, activeArgs));

                // With no matching row, the result stays null and amsDialogs.d keeps its previous
                // value.
                if (activeDialogs.size() == 0) {
                    LPLog.b("AmsDialogs", "queryActiveDialog: Active dialog not found in DB");
                    break;
                } else {
                    // Several matches only produce a warning; the newest one is still returned and
                    // stored in amsDialogs.d for later calls.
                    if (activeDialogs.size() > 1) {
                        LPLog.o("AmsDialogs", "queryActiveDialog: More than 1 open dialogs found in DB");
                    }
                    Dialog firstDialog = (Dialog) activeDialogs.get(0);
                    amsDialogs.d = firstDialog;
                    dialogs = firstDialog;
                    break;
                }
            case 2:
                dialogs = none;
                final Object[] conversationArgs = {id};
                Cursor conversationCursor = amsDialogs.b.e("select * from dialogs where conversation_id = ?", conversationArgs);
                if (conversationCursor != null) {
                    dialogs = AmsDialogs.O(conversationCursor);
                }
                // An empty list replaces null, so mode 2 returns an ArrayList even when no cursor
                // comes back.
                if (dialogs == null) {
                    dialogs = new ArrayList();
                }
                break;
            case 3:
                // Unlike mode 2, this result is whatever AmsDialogs.O returns, with no null
                // replacement; states are matched by ordinal as in mode 1.
                dialogs = AmsDialogs.O(amsDialogs.b.c("conversation_id=? and state in (?, ?) order by _id desc", null, null, new String[]{id, String.valueOf(DialogState.OPEN.ordinal()), String.valueOf(DialogState.PENDING.ordinal())}));
                break;
            default:
                try {
                    Messaging messaging = amsDialogs.c;
                    Object[] offlineArgs = {id, "OFFLINE_DIALOG"};
                    // Selects rows for the target whose last_server_sequence is -1 and whose
                    // dialog_id is not OFFLINE_DIALOG, keeping only the one with the latest
                    // start_timestamp.
                    Cursor offlineCursor = amsDialogs.b.e("SELECT * FROM dialogs WHERE target_id = ? AND last_server_sequence = -1 AND dialog_id != ? ORDER BY start_timestamp DESC limit 1", offlineArgs);
                    try {
                        // A missing cursor or an empty result gives null and starts no fetch.
                        if (offlineCursor == null || !offlineCursor.moveToFirst()) {
                            dialogs = none;
                        } else {
                            dialogs = AmsDialogs.N(offlineCursor);
                            // amsDialogs.e receives the loaded dialog before the conversation
                            // lookup and fetch begin.
                            amsDialogs.e((Dialog) dialogs);
                            FetchConversationManager fetchConversationManager = new FetchConversationManager(messaging);
                            AmsConversations amsConversations = messaging.e;
                            String conversationId = ((Dialog) dialogs).a;
                            amsConversations.getClass();
                            // The conversation is looked up by the dialog's a field through a
                            // mode-1 ConversationQuery wrapped in a DataBaseCommand. The fetch
                            // manager then gets that conversation together with the list from
                            // messaging.f.M for the conversation's a field.
                            Conversation conversation = (Conversation) new DataBaseCommand(new ConversationQuery(amsConversations, conversationId, 1)).b();
                            fetchConversationManager.d(conversation, (ArrayList) messaging.f.M(conversation.a).b());
                        }
                    } finally {
                        // Closing in finally releases the cursor even when the lookup or the fetch
                        // throws.
                        if (offlineCursor != null) {
                            offlineCursor.close();
                        }
                    }
                } catch (Exception e) {
                    // Any exception, including a NullPointerException when the conversation lookup
                    // yields null, becomes a null result instead of propagating.
                    dialogs = none;
                }
        }
        return dialogs;
    }
}
