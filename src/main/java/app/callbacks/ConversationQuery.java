/*
 * Supplies conversation queries that DataBaseCommand runs as QueryCommand; e returns the result,
 * and switching_field decides whether id is used as a target id, a conversation id or a brand id.
 * Code 0 consults conversations.e before the database, and codes 0 and 1 build a Conversation from
 * a row through AmsConversations.O.
 */
package app.callbacks;

import android.database.Cursor;

import com.evdedex.api.response.types.ConversationState;
import com.evdedex.infra.database.DataBaseCommand;
import com.evdedex.messaging.model.AmsConversations;
import com.evdedex.messaging.model.Conversation;

import java.util.ArrayList;

public final class ConversationQuery implements DataBaseCommand.QueryCommand {
    public final int switching_field;

    public final AmsConversations conversations;
    public final String id;

    public ConversationQuery(AmsConversations amsConversations, String str, int i) {
        this.switching_field = i;

        this.conversations = amsConversations;
        this.id = str;
    }

    @Override // com.evdedex.infra.database.DataBaseCommand.QueryCommand
    public final Object e() {
        switch (this.switching_field) {
            case 0: {
                // Open or pending conversation of the target: cached one if present, else the latest from the database
                Conversation conversation = (Conversation) this.conversations.e.get(this.id);
                if (conversation != null) {
                    ConversationState state = conversation.e;
                    if (state == ConversationState.OPEN || state == ConversationState.PENDING) {
                        return conversation;
                    }
                    // A conversation found in e in any other state returns null at once; the
                    // database is not queried as a fallback.
                    return null;
                }
                // States are bound as ordinal numbers, so the query matches only if the state
                // column holds ordinals of ConversationState.
                String[] args = {this.id, String.valueOf(ConversationState.OPEN.ordinal()),
                        String.valueOf(ConversationState.PENDING.ordinal())};
                return AmsConversations.O(this.conversations.b.c("target_id=? and state in (?, ?) order by _id desc limit 1", null,
                        null, args));
            }
            case 1: {
                Object[] args = {this.id};
                Cursor cursor = this.conversations.b.e("select * from conversations where conversation_id = ?", args);
                return cursor != null ? AmsConversations.O(cursor) : null;
            }
            default: {
                Object[] args = {this.id};
                // try-with-resources closes the cursor even if building a Conversation throws, and
                // a null cursor is allowed as a resource, so the check below still runs.
                try (Cursor cursor = this.conversations.b.e("select * from conversations where brand_id = ? and concurrent_requests_counter > 0 ",
                        args)) {
                    if (cursor == null) {
                        return null;
                    }
                    // Presized from the row count; a query with no rows gives an empty list, not
                    // null.
                    ArrayList<Conversation> list = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        list.add(new Conversation(cursor));
                    }
                    return list;
                }
            }
        }
    }
}
