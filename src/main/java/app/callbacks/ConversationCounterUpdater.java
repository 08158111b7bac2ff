/*
 * Writes a new concurrent_requests_counter value into the conversation row matching conversationId
 * when run. Kind 0 first reads the stored value and writes it plus delta, logging both numbers;
 * other kinds log delta and write it as the new value. Both paths go through the repository's b
 * object, filtering on the conversation id.
 */
package app.callbacks;

import android.content.ContentValues;
import android.database.Cursor;

import com.evdedex.infra.database.BaseDBRepository;
import com.evdedex.infra.log.LPLog;
import com.evdedex.messaging.model.AmsConversations;

public final class ConversationCounterUpdater implements Runnable {
    // 0 adds delta to the stored counter, any other value overwrites it.
    public final int kind;
    public final AmsConversations conversations;
    public final String conversationId;
    public final int delta;

    public ConversationCounterUpdater(AmsConversations conversations, String conversationId, int delta, int kind) {
        this.kind = kind;
        this.conversations = conversations;
        this.conversationId = conversationId;
        this.delta = delta;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        String conversationId = this.conversationId;
        BaseDBRepository repository = this.conversations;
        int delta = this.delta;
        switch (kind) {
            case 0:
                // Passes the conversation_id selection, the counter column and the id; only the
                // first row of the returned cursor is ever read.
                Cursor cursor = repository.b.c("conversation_id = ? ", null, new String[]{"concurrent_requests_counter"}, new String[]{conversationId});
                try {
                    // A null or empty cursor leaves counter at 0, so the write stores delta
                    // itself; with a stored 2 and a delta of -1 the row is set to 1.
                    int counter = 0;
                    if (cursor != null && cursor.moveToFirst()) {
                        counter = cursor.getInt(cursor.getColumnIndex("concurrent_requests_counter"));
                    }
                    LPLog.b("AmsConversations", "update request for conversation in DB: " + conversationId + ", requests in progress: " + counter + " added value = " + delta);
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("concurrent_requests_counter", Integer.valueOf(counter + delta));
                    repository.b.g(contentValues, "conversation_id=?", new String[]{String.valueOf(conversationId)});
                    if (cursor != null) {
                        cursor.close();
                        return;
                    }
                    return;
                } catch (Throwable error) {
                    if (cursor != null) {
                        try {
                            cursor.close();
                        } catch (Throwable closeError) {
                            error.addSuppressed(closeError);
                        }
                    }
                    throw error;
                }
            default:
                // getClass() throws NullPointerException here when repository is null, before
                // anything is logged or written.
                repository.getClass();
                LPLog.b("AmsConversations", "update request for conversation in DB: " + conversationId + ", numUpdateInProgress: " + delta);
                ContentValues values = new ContentValues();
                values.put("concurrent_requests_counter", Integer.valueOf(delta));
                repository.b.g(values, "conversation_id=?", new String[]{String.valueOf(conversationId)});
                return;
        }
    }
}
