/*
 * Database query callback that chains two commands for one conversation. Mode 0 runs messaging.f.C
 * for the conversation and attaches a mode-1 instance as that command's callback. Mode 1 calls
 * messaging.f.B, then runs messaging.e.D and hands its result to a MessagingResultCallback built
 * with code 12.
 */
package app.callbacks;

import com.evdedex.infra.database.DataBaseCommand;
import com.evdedex.messaging.Messaging;

public final class MessagingQueryCallback implements DataBaseCommand.QueryCallback {
    public final int mode;
    public final Messaging messaging;
    public final String conversationId;

    public MessagingQueryCallback(Messaging messaging, String conversationId, int mode) {
        this.mode = mode;
        this.messaging = messaging;
        this.conversationId = conversationId;
    }

    @Override
    public final void onResult(Object result) {
        switch (mode) {
            case 0:
                {
                    DataBaseCommand command = messaging.f.C(conversationId);
                    command.e = new MessagingQueryCallback(messaging, conversationId, 1);
                    command.a();
                    return;
                }
            default:
                {
                    // The result passed to onResult is ignored in both modes; only the
                    // conversation id drives the next command.
                    messaging.f.B();
                    DataBaseCommand command = messaging.e.D(conversationId);
                    command.e = new MessagingResultCallback(messaging, 12);
                    command.a();
                    return;
                }
        }
    }
}
