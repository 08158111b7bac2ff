/*
 * Runs one of five database jobs for the messaging layer, chosen by kind, and casts owner and
 * payload to the types that job expects. Kinds 0 to 3 handle offline connection state, a new
 * pending conversation row, a new dialog row with a broadcast, and marking a dialog's unsent
 * messages as failed. Any other kind saves a user profile and broadcasts the change. Passing
 * objects of the wrong type for the kind fails with a ClassCastException at the start of its case.
 */
package app.callbacks;

import android.content.ContentValues;
import android.os.Bundle;

import com.evdedex.api.response.model.UserProfile;
import com.evdedex.infra.database.DBUtilities;
import com.evdedex.infra.database.DataBaseCommand;
import com.evdedex.infra.database.DataBaseExecutor;
import com.evdedex.infra.utils.EncryptionVersion;
import com.evdedex.infra.utils.LocalBroadcast;
import com.evdedex.messaging.MessagingFactory;
import com.evdedex.messaging.model.AmsConnection;
import com.evdedex.messaging.model.AmsUsers;
import com.evdedex.messaging.model.Dialog;
import com.evdedex.messaging.model.MessagingUserProfile;
import com.evdedex.messaging.offline.OfflineMessagingManager;

import java.util.Locale;

public final class DatabaseUpdateTask implements Runnable {

    /**
     * Values 0 to 3 each have their own case, and every other value falls to the user-profile
     * case.
     */
    public final int kind;
    public final Object owner;
    public final Object payload;

    public DatabaseUpdateTask(int kind, Object owner, Object payload) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object payload = this.payload;
        Object owner = this.owner;
        switch (kind) {
            case 0: {
                AmsConnection connection = (AmsConnection) owner;
                OfflineMessagingManager offlineManner = (OfflineMessagingManager) payload;
                connection.getClass();
                // j(true) is called before the dialog lookup, so it runs whichever branch follows.
                offlineManner.j(true);
                Dialog dialog = connection.g.f.h.h(connection.b);
                // When k() is false or no dialog is found, only a TaskRunnable with 17 is queued.
                // Otherwise an OfflineQuery is run directly, and a DispatchRunnable with the found
                // dialog is queued on the database executor.
                if (!offlineManner.k() || dialog == null) {
                    DataBaseExecutor.a(new TaskRunnable(offlineManner, 17));
                    return;
                } else {
                    OfflineQuery query = new OfflineQuery(offlineManner, 0L, 1);
                    new DataBaseCommand<>(query).a();
                    DataBaseExecutor.a(new DispatchRunnable(10, offlineManner, dialog));
                    return;
                }
            }
            case 1: {
                com.evdedex.messaging.model.AmsConversations repository = (com.evdedex.messaging.model.AmsConversations) owner;
                com.evdedex.messaging.model.Conversation conversation = (com.evdedex.messaging.model.Conversation) payload;
                repository.getClass();
                // state and ttr_type are stored as enum ordinals, so reordering those enums
                // changes the meaning of rows already stored.
                android.content.ContentValues v = new android.content.ContentValues();
                v.put("brand_id", conversation.d);
                v.put("target_id", conversation.c);
                v.put("conversation_id", conversation.a);
                v.put("state", conversation.e.ordinal());
                v.put("ttr_type", conversation.f.ordinal());
                v.put("request_id", conversation.g);
                // The unread count starts at -1 rather than 0, and the start time is the local
                // clock at insert time, in milliseconds.
                v.put("unread_msg_count", -1);
                v.put("start_timestamp", java.lang.System.currentTimeMillis());
                repository.b.a(v);
                com.evdedex.infra.log.LPLog.b("AmsConversations", "create New Pending Conversation - tempID = " + conversation.a);
                com.evdedex.messaging.model.AmsConversations.T(conversation);
                return;
            }
            case 2: {
                com.evdedex.messaging.model.AmsDialogs repository = (com.evdedex.messaging.model.AmsDialogs) owner;
                com.evdedex.messaging.model.Dialog dialog = (com.evdedex.messaging.model.Dialog) payload;
                repository.getClass();
                android.content.ContentValues dialogUpdate =
                        com.evdedex.messaging.model.AmsDialogs.G(dialog);
                repository.b.a(dialogUpdate);
                com.evdedex.infra.log.LPLog.j("AmsDialogs", "Created new current dialog with ID: " + dialog.b);
                com.evdedex.messaging.model.AmsDialogs.U(dialog);
                // After the row is written and U has run, listeners get
                // BROADCAST_UPDATE_NEW_DIALOG_MSG carrying the dialog's target id and dialog id.
                android.os.Bundle extras = new android.os.Bundle();
                extras.putString("KEY_DIALOG_TARGET_ID", dialog.f);
                extras.putString("DIALOG_ID", dialog.b);
                com.evdedex.infra.log.LPLog.b("AmsDialogs", "Sending dialog update with : " + extras);
                com.evdedex.infra.utils.LocalBroadcast.a(extras, "BROADCAST_UPDATE_NEW_DIALOG_MSG");
                return;
            }
            case 3: {
                com.evdedex.messaging.model.AmsMessages repository = (com.evdedex.messaging.model.AmsMessages) owner;
                String dialogId = (String) payload;
                repository.getClass();
                // The current user id decides the selection arguments. It is also passed to T
                // below, so the argument array and the where clause are both chosen from the same
                // value.
                String userId = MessagingFactory.a().a.m();
                String closedStateOridnal = String.valueOf(com.evdedex.api.response.types.ConversationState.CLOSE.ordinal());
                String[] selectionArgs2;
                if (!android.text.TextUtils.isEmpty(userId)) {
                    // With a user id, the arguments are the dialog id, the closed-state ordinal
                    // and the user id. Without one, the last entry is dropped, so dialog d1 and an
                    // empty user id give {d1, closedOrdinal}.
                    selectionArgs2 = new String[]{
                            dialogId,
                            closedStateOridnal,
                            userId
                    };
                } else {
                    selectionArgs2 = new String[]{
                            dialogId,
                            closedStateOridnal
                    };
                }

                // Pending and queued messages are marked as failed.
                com.evdedex.infra.database.DBUtilities db = repository.b;
                String where = com.evdedex.messaging.model.AmsMessages.T(userId, com.evdedex.messaging.model.MessagingChatMessage.MessageState.PENDING,
                        com.evdedex.messaging.model.MessagingChatMessage.MessageState.QUEUED);
                // A null cursor, or one with no rows, ends the job before the bulk status update,
                // so nothing is written.
                android.database.Cursor cursor = db.c(where, null, null, selectionArgs2);
                if (cursor == null) {
                    return;
                }
                try {
                    if (cursor.getCount() == 0) {
                        return;
                    }
                    if (cursor.moveToFirst()) {
                        // Each matching row is read into a message, set to ERROR, and passed with
                        // its _id and -1 to M, whose result goes to S().j. The finally block
                        // closes the cursor even if this loop throws.
                        do {
                            com.evdedex.messaging.model.MessagingChatMessage message =
                                    com.evdedex.messaging.model.AmsMessages.W(cursor);
                            message.messageState = com.evdedex.messaging.model.MessagingChatMessage.MessageState.ERROR;
                            long id = cursor.getLong(cursor.getColumnIndex("_id"));
                            repository.S().j(repository.M(id, message, -1L));
                        } while (cursor.moveToNext());
                    }
                } finally {
                    cursor.close();
                }
                android.content.ContentValues vals = new android.content.ContentValues();
                com.evdedex.messaging.model.MessagingChatMessage.MessageState errorState =
                        com.evdedex.messaging.model.MessagingChatMessage.MessageState.ERROR;
                vals.put("status", errorState.ordinal());
                // The same where clause and arguments then set status to the ERROR ordinal in one
                // update. The logged count is the number g returns, not the number of rows walked
                // above.
                int count = db.g(vals, where, selectionArgs2);
                com.evdedex.infra.log.LPLog.b("AmsMessages", String.format(Locale.ENGLISH, "Updated %d messages on DB with state %s", count, errorState));
                return;
            }
            default: {
                AmsUsers repository = (AmsUsers) owner;
                MessagingUserProfile user = (MessagingUserProfile) payload;
                repository.getClass();
                LogText.appendAndLog(new StringBuilder("updateUserProfile type:").append(user.d).append(", id = "), user.e,
                        "AmsUsers");
                // The encryption version is set before C converts the profile, so the stored row
                // carries VERSION_1.
                user.m = EncryptionVersion.VERSION_1;
                ContentValues cv = AmsUsers.C(user);
                DBUtilities utility =
                        repository.b;
                // SQLiteDatabase.replace inserts the row, or deletes a conflicting row and inserts
                // this one, so saving an existing profile overwrites it.
                utility.b.getWritableDatabase().replace(utility.c, null, cv);
                // Consumers get a queued UserTask for user.l and a consumer-changed broadcast with
                // their id and full name. Any other user type is broadcast as an agent, with
                // server id, full name and nickname.
                if (user.d == UserProfile.UserType.CONSUMER) {
                    String proactiveContextualDialogData =
                            user.l;
                    DataBaseExecutor.a(new UserTask(repository, proactiveContextualDialogData, 1));
                    Bundle consumerExtras =
                            new Bundle();
                    consumerExtras.putString("EXTRA_KEY_ID", user.e);
                    consumerExtras.putString("EXTRA_KEY_FULL_NAME", user.a());
                    LocalBroadcast.a(consumerExtras, "BROADCAST_CONSUMER_CHANGED");
                    return;
                }
                Bundle agentExtras =
                        new Bundle();
                agentExtras.putString("EXTRA_KEY_AGENT_SERVER_ID", user.e);
                agentExtras.putString("EXTRA_KEY_AGENT_FULL_NAME", user.a());
                agentExtras.putString("EXTRA_KEY_AGENT_NICKNAME", user.c);
                com.evdedex.infra.utils.LocalBroadcast.a(agentExtras, "BROADCAST_AGENT_CHANGED");
                return;
            }
        }
    }
}
