/*
 * Database query command over conversation records, with kind choosing the lookup. Kind 0 finds
 * one conversation by conversation id and target id, checking the in-memory map on
 * AmsConversations before querying. Any other kind reads every closed conversation of a brand
 * whose id is in a caller-supplied list. The two string fields mean different things per kind.
 */
package app.callbacks;

import android.database.Cursor;

import com.evdedex.api.response.types.ConversationState;
import com.evdedex.infra.database.DataBaseCommand;
import com.evdedex.messaging.model.AmsConversations;
import com.evdedex.messaging.model.Conversation;

import java.util.ArrayList;

public final class ConversationQueryCommand implements DataBaseCommand.QueryCommand {
    public final int kind;
    public final AmsConversations conversations;
    /**
     * Kind 0 treats this as one conversation id; other kinds paste it verbatim inside IN ( ), so
     * it must already be valid SQL list text.
     */
    public final String conversationId;
    /**
     * Target id for kind 0, brand id for other kinds; always bound as a query argument, never
     * concatenated.
     */
    public final String targetId;

    public ConversationQueryCommand(AmsConversations amsConversations, String str, String str2, int i) {
        this.kind = i;
        this.conversations = amsConversations;
        this.conversationId = str;
        this.targetId = str2;
    }

    @Override // com.evdedex.infra.database.DataBaseCommand.QueryCommand
    public final Object e() {
        ArrayList list = null;
        switch (this.kind) {
            case 0: {
                // Cached conversation first, otherwise loaded from the database
                Conversation conversation = (Conversation) this.conversations.f.get(this.conversationId);
                if (conversation == null) {
                    // Order matches the placeholders: target id first, then conversation id.
                    String[] selectionArgs = {this.targetId, this.conversationId};
                    // The result comes from passing the query cursor to O; nothing is written to
                    // the cache map on this path.
                    conversation = AmsConversations.O(this.conversations.b.c("target_id=? and conversation_id=? ", null, null, selectionArgs));
                }
                return conversation;
            }
            default: {
                // Closed conversations of the brand among the given conversation ids
                String query = "SELECT * FROM conversations WHERE brand_id = ?  AND state = "
                        + ConversationState.CLOSE.ordinal() + " AND conversation_id IN (" + this.conversationId + ")";
                Object[] queryArgs = {this.targetId};
                Cursor cursor = this.conversations.b.e(query, queryArgs);
                // A null cursor makes the method return null rather than an empty list.
                if (cursor != null) {
                    try {
                        list = new ArrayList(cursor.getCount());
                        while (cursor.moveToNext()) {
                            list.add(new Conversation(cursor));
                        }
                    } catch (Throwable th) {
                        try {
                            cursor.close();
                        } catch (Throwable th2) {
                            th.addSuppressed(th2);
                        }
                        throw th;
                    }
                    cursor.close();
                }
                return list;
            }
        }
    }
}
