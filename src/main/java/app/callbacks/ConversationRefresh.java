/*
 * Runnable that, for one conversation id, logs that conversations were written to the database and
 * then calls e(true) on the object messaging.b.c returns for that id.
 */
package app.callbacks;

import com.evdedex.infra.log.LPLog;
import com.evdedex.messaging.Messaging;
import com.evdedex.messaging.commands.tasks.FetchConversationManager;

import java.util.HashMap;

public final class ConversationRefresh implements Runnable {
    public final FetchConversationManager manager;
    public final String conversationId;

    public ConversationRefresh(FetchConversationManager fetchConversationManager, String str) {
        this.manager = fetchConversationManager;
        this.conversationId = str;
    }

    @Override // java.lang.Runnable
    public final void run() {
        HashMap hashMap = FetchConversationManager.h;
        FetchConversationManager fetchConversationManager = this.manager;
        // Throws NullPointerException early if the manager is null.
        fetchConversationManager.getClass();
        LPLog.b("FetchConversationManager", "Finished updating conversations in DB. waiting for query messages responses (if there is))");
        Messaging messaging = fetchConversationManager.a;
        // When c returns null for this id, the run ends after the log line with no other effect.
        if (messaging.b.c(this.conversationId) != null) {
            messaging.b.c(this.conversationId).e(true);
        }
    }
}
