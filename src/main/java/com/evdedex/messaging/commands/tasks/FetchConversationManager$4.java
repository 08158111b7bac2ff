/*
 * Socket callback that queryDialogMessages attaches to each message-query command. Its a() and b()
 * methods close the +1 that queryDialogMessages enqueued for the index by enqueuing a -1, and they
 * record the dialog's final state in dialogExecutionStates so the dialog can be queried again. An
 * HTTP failure that HttpUtilsKt.a accepts is handled differently: it subscribes a $5 to the
 * consumer manager so the same command runs again after re-authentication, and the count for the
 * index stays open meanwhile.
 */
package com.evdedex.messaging.commands.tasks;

import com.evdedex.infra.Infra;
import com.evdedex.infra.log.LPLog;
import com.evdedex.infra.managers.ConsumerManager;
import com.evdedex.infra.managers.PreferenceManager;
import com.evdedex.infra.network.http.HttpException;
import com.evdedex.infra.network.http.HttpUtilsKt;
import com.evdedex.infra.otel.LPTraceSpan;
import com.evdedex.messaging.SocketTaskType;
import com.evdedex.messaging.TaskExecutionState;
import com.evdedex.messaging.commands.BasicQueryMessagesCommand;
import com.evdedex.messaging.model.AmsConversations;
import com.evdedex.messaging.model.ConversationData;
import com.evdedex.messaging.model.Dialog;

import app.callbacks.MainThreadPostAction;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.BlockingQueue;

class FetchConversationManager$4 implements BaseAmsSocketConnectionCallback {
    public final BasicQueryMessagesCommand command;
    public final ConversationData conversationData;
    public final Dialog dialog;
    public final FetchConversationManager manager;
    public final int index;
    public final BlockingQueue queue;
    /**
     * Trace span for UMS queries; null for INCA queries, hence the null checks.
     */
    public final LPTraceSpan umsGetConvMessagesSpan;

    public FetchConversationManager$4(FetchConversationManager manager, LPTraceSpan lPTraceSpan, Dialog dialog, BlockingQueue blockingQueue, int index, ConversationData conversationData, BasicQueryMessagesCommand basicQueryMessagesCommand) {
        this.manager = manager;
        this.umsGetConvMessagesSpan = lPTraceSpan;
        this.dialog = dialog;
        this.queue = blockingQueue;
        this.index = index;
        this.conversationData = conversationData;
        this.command = basicQueryMessagesCommand;
    }

    @Override
    public void a() {
        if (this.umsGetConvMessagesSpan != null) {
            this.umsGetConvMessagesSpan.d();
        }
        // Replacing STARTED lets fetchConversationDialogs accept this dialog id again.
        FetchConversationManager.dialogExecutionStates.put(this.dialog.b, TaskExecutionState.SUCCESS);
        FetchConversationManager.enqueueResolveRequest(this.manager, this.queue, this.index, this.conversationData, true);
        // Only queryDialogMessages on its INCA path sets q to INCA, so UMS results skip this
        // block.
        if (this.conversationData.q == FetchConversationManager.DATA_SOURCE.INCA) {
            // Remove the conversation id from the stored UMS conversation set
            String brandId = this.conversationData.c;
            String conversationId = this.conversationData.b;
            PreferenceManager.c();
            HashSet<String> defaultSet = new HashSet<>();
            Set<String> stringSet = PreferenceManager.a.getStringSet(PreferenceManager.a("KEY_UMS_CONVERSATION_SET", brandId), defaultSet);
            // The set from getStringSet is copied before removal because Android SharedPreferences
            // does not allow changes to the set it returns.
            HashSet<String> conversationIds = new HashSet<>(stringSet);
            if (conversationIds.size() > 0) {
                boolean remove = conversationIds.remove(conversationId);
                LPLog.b("AmsConversations", "removeUMSConversationId - result = " + remove + " - conversationId: " + conversationId);
                // Nothing is written back unless the id was actually in the set; an empty set is
                // skipped before that.
                if (remove) {
                    AmsConversations.V(brandId, conversationIds);
                }
            }
        }
    }

    @Override
    public void b(SocketTaskType socketTaskType, Throwable throwable) {
        if (this.umsGetConvMessagesSpan != null) {
            this.umsGetConvMessagesSpan.c();
        }
        // In this branch no -1 is enqueued and the dialog stays STARTED until the retried command
        // reports back through this callback or the QueryTaskFailedCallback runs.
        if (HttpUtilsKt.a(throwable)) {
            BasicQueryMessagesCommand command = this.command;
            Dialog dialog = this.dialog;
            BlockingQueue blockingQueue = this.queue;
            int i = this.index;
            ConversationData conversationData = this.conversationData;
            QueryTaskFailedCallback failedCallback = new QueryTaskFailedCallback(this, dialog, blockingQueue, i, conversationData);
            HashMap historyMap = FetchConversationManager.fetchHistoryMap;
            FetchConversationManager manager = this.manager;
            HttpException httpException = (HttpException) throwable;

            // Re-run the command once the consumer is authenticated again
            ConsumerManager consumerManager = Infra.instance.getConsumerManager();
            FetchConversationManager$5 subscription = new FetchConversationManager$5(consumerManager, command, failedCallback, throwable);
            consumerManager.e(httpException, new MainThreadPostAction(manager));
            synchronized (consumerManager) {
                // Added under the consumer manager's lock; $5 removes itself through h(this) once
                // it sees a terminal auth state.
                consumerManager.h.add(subscription);
            }
            return;
        }
        // Other failures close the request: the dialog is marked FAILURE, and the -1 carries
        // success false, which blocks resolve messages for this conversation if it brings the
        // count to zero.
        FetchConversationManager.dialogExecutionStates.put(this.dialog.b, TaskExecutionState.FAILURE);
        FetchConversationManager.enqueueResolveRequest(this.manager, this.queue, this.index, this.conversationData, false);
    }
}
