/*
 * Closes out pending work for the brand in field a after a socket connection. execute first starts
 * a SynchronizedAmsConnectionUpdateCallback with a d built from this task. It then moves the
 * brand's conversation and the current dialog from PENDING or QUEUED to CLOSE, giving each a
 * clock-adjusted close time, and queues a database command for each. Finally it calls b.a() and
 * sends a PendingMessagesSocketRequest to the url looked up through the conversations model. The
 * models and the ConnectionsController come from the Messaging passed to the constructor.
 */
package com.evdedex.messaging.commands.tasks;

import com.evdedex.api.response.types.ConversationState;
import com.evdedex.api.response.types.DialogState;
import com.evdedex.infra.database.DataBaseExecutor;
import com.evdedex.infra.log.LPLog;
import com.evdedex.infra.network.socket.SocketManager;
import com.evdedex.infra.utils.ClockUtils;
import com.evdedex.messaging.Messaging;
import com.evdedex.messaging.controller.ConnectionsController;
import com.evdedex.messaging.model.AmsConversations;
import com.evdedex.messaging.model.AmsDialogs;
import com.evdedex.messaging.model.AmsMessages;
import com.evdedex.messaging.model.Conversation;
import com.evdedex.messaging.model.Dialog;
import com.evdedex.messaging.model.SynchronizedAmsConnectionUpdateCallback;
import com.evdedex.messaging.network.socket.general_requests.PendingMessagesSocketRequest;

import app.callbacks.ConversationDbCommand;
import app.callbacks.DialogUpdateTask;

public class HandlePendingMessagesTask extends BaseAmsSocketConnectionTask {

    public final AmsMessages messages;
    public final AmsConversations conversations;
    public final AmsDialogs dialogs;
    public final ConnectionsController connectionsController;

    public HandlePendingMessagesTask(Messaging messaging) {
        this.messages = messaging.d;
        this.conversations = messaging.e;
        this.dialogs = messaging.f;
        this.connectionsController = messaging.b;
    }

    @Override
    public final void execute() {
        LPLog.b("HandlePendingMessagesTask", "Running mark all pending messages as failed task...");

        new SynchronizedAmsConnectionUpdateCallback(this.connectionsController, this.a,
            new d(this, 4))
                .execute();

        String brandId = this.a;
        AmsConversations amsConversations = this.conversations;
        Conversation conversation1 = amsConversations.J(brandId);
        // Only PENDING and QUEUED states are closed; a null conversation or any other state is
        // left as is. The database command below is queued in every case.
        if (conversation1 != null &&
            (conversation1.e == ConversationState.PENDING || conversation1.e == ConversationState.QUEUED)) {
            conversation1.e = ConversationState.CLOSE;
            // The conversation close time adds ClockUtils.a, as the dialog time below does.
            Long offset = ClockUtils.a;
            // For example, an offset of 1500 and a current time of 1,000,000 give j = 1,001,500; a
            // null ClockUtils.a adds 0.
            conversation1.j = System.currentTimeMillis() + (offset == null ? 0L : offset.longValue());
        }
        DataBaseExecutor.a(new ConversationDbCommand(amsConversations, brandId, 3));

        String brandId1 = this.a;
        AmsDialogs amsDialogs = this.dialogs;
        Dialog dialog1 = amsDialogs.d;
        // The same rule applies to the dialog: only PENDING or QUEUED becomes CLOSE, and
        // DialogUpdateTask is queued either way.
        if (dialog1 != null &&
            (dialog1.h == DialogState.PENDING || dialog1.h == DialogState.QUEUED)) {
            dialog1.h(DialogState.CLOSE);
            long currentTimeMillis = System.currentTimeMillis();
            Long l = ClockUtils.a;
            dialog1.n = currentTimeMillis + (l == null ? 0L : l.longValue());
        }
        DataBaseExecutor.a(new DialogUpdateTask(amsDialogs, brandId1, 1));

        // b.a() runs before the pending messages request below is sent and does not depend on that
        // request's response.
        this.b.a();

        String brandId2 = this.a;
        SocketManager socketManager = SocketManager.a();
        // The url comes through the conversations model's c.c.d for the brand, not through the
        // ConnectionsController used above.
        String url = amsConversations.c.c.d(brandId2);
        socketManager.g(new PendingMessagesSocketRequest(url));
    }
}
