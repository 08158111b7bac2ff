/*
 * Continues a conversation fetch once a database query has returned a Conversation, which may be
 * null. For each dialog that AmsDialogs.F derives from the conversation data, it runs a call on
 * fetchManager.a.f. Then, only when queryUnread is set, it requests unread messages, either per
 * dialog or through b, depending on whether a conversation came back. After the loop,
 * fetchManager.k runs with the same queue and limit, so that hand-off happens even when there are
 * no dialogs.
 */
package app.callbacks;

import com.evdedex.infra.database.DataBaseCommand;
import com.evdedex.infra.log.LPLog;
import com.evdedex.messaging.commands.tasks.FetchConversationManager;
import com.evdedex.messaging.model.AmsDialogs;
import com.evdedex.messaging.model.Conversation;
import com.evdedex.messaging.model.ConversationData;
import com.evdedex.messaging.model.Dialog;

import java.util.Iterator;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;

public final class FetchConversationQueryCallback implements DataBaseCommand.QueryCallback {
    public final FetchConversationManager fetchManager;
    public final ConversationData conversationData;
    public final boolean queryUnread;
    public final FetchConversationManager.DATA_SOURCE dataSource;
    public final BlockingQueue queue;
    public final int limit;

    public FetchConversationQueryCallback(FetchConversationManager fetchManager, ConversationData conversationData, boolean queryUnread, FetchConversationManager.DATA_SOURCE dataSource, ArrayBlockingQueue queue, int limit) {
        this.fetchManager = fetchManager;
        this.conversationData = conversationData;
        this.queryUnread = queryUnread;
        this.dataSource = dataSource;
        this.queue = queue;
        this.limit = limit;
    }

    @Override
    public final void onResult(Object obj) {
        FetchConversationManager.DATA_SOURCE dataSource = this.dataSource;
        BlockingQueue queue = this.queue;
        int limit = this.limit;
        Conversation conversation = (Conversation) obj;
        FetchConversationManager fetchManager = this.fetchManager;
        ConversationData conversationData = this.conversationData;
        boolean queryUnread = this.queryUnread;
        Iterator iterator = AmsDialogs.F(conversationData).iterator();
        while (iterator.hasNext()) {
            Dialog dialog = (Dialog) iterator.next();
            // The trailing b() runs for every dialog, before any unread request and regardless of
            // queryUnread.
            fetchManager.a.f.Y(conversationData, dialog, false).b();
            if (queryUnread) {
                // A non-null conversation allows a per-dialog request whose log includes
                // conversation.h, and continue skips the fallback below.
                if (conversation != null) {
                    LPLog.b("FetchConversationManager",
                            "Sending request to query unread messages... newer than sequence: " + conversation.h
                            + " source = " + dataSource);
                    fetchManager.i(conversationData, dialog, queue, limit, dataSource);
                    continue;
                }
                // With no conversation, each dialog makes this call with identical arguments, so
                // several dialogs mean several identical calls.
                fetchManager.b(queue, limit, conversationData, 0);
            }
        }
        // Runs once after the loop, even when F yields no dialogs or queryUnread is false.
        fetchManager.k(conversationData, queryUnread, queue, limit);
    }
}
