/*
 * Database command and callback for conversations. The command step e deletes rows whose
 * conversation_id equals "TEMP_CONVERSATION" through conversations.b.f, logs that it finished, and
 * yields null. The callback step onResult passes each non-null Conversation in a result list to
 * AmsConversations.P.
 */
package app.callbacks;

import com.evdedex.infra.database.DataBaseCommand;
import com.evdedex.infra.log.LPLog;
import com.evdedex.messaging.model.AmsConversations;
import com.evdedex.messaging.model.Conversation;

import java.util.List;

public final class TempConversationCleaner implements DataBaseCommand.QueryCommand, DataBaseCommand.QueryCallback {
    public final AmsConversations conversations;

    public TempConversationCleaner(AmsConversations amsConversations) {
        this.conversations = amsConversations;
    }

    @Override
    public final Object e() {
        // The "?" placeholder in the selection is bound to this single argument.
        String[] args = {"TEMP_CONVERSATION"};
        this.conversations.b.f("conversation_id=?", args);
        LPLog.b("AmsConversations", "Finished removing temp conversation");
        return null;
    }

    @Override
    public final void onResult(Object obj) {
        List<Conversation> list = (List) obj;
        AmsConversations amsConversations = this.conversations;
        amsConversations.getClass();
        // A null or empty list does nothing; null entries inside the list are skipped, and the
        // rest go to P in list order.
        if (list != null && list.size() != 0) {
            for (Conversation conversation : list) {
                if (conversation != null) {
                    amsConversations.P(conversation);
                }
            }
        }
    }
}
