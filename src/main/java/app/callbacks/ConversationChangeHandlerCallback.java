/*
 * Handles database query results for an ExConversationChangeNotificationResponseHandler, with kind
 * choosing the branch. Kinds 0 and 1 take a Conversation or a Dialog and fetch a Conversation
 * through handler.b's member e. If that conversation's state is CLOSE, they post a
 * ConversationBroadcaster to the main thread. Any other kind treats the result as the active
 * Dialog, logs it and passes its fields to messaging.r.a.
 */
package app.callbacks;

import com.evdedex.api.response.types.ConversationState;
import com.evdedex.api.sdk.LPConversationData;
import com.evdedex.infra.Infra;
import com.evdedex.infra.database.DataBaseCommand;
import com.evdedex.infra.log.LPLog;
import com.evdedex.infra.log.LoggingQueue;
import com.evdedex.messaging.EvdeDexEventsProxy;
import com.evdedex.messaging.Messaging;
import com.evdedex.messaging.model.Conversation;
import com.evdedex.messaging.model.Dialog;
import com.evdedex.messaging.network.socket.ExConversationChangeNotificationResponseHandler;

public final class ConversationChangeHandlerCallback implements DataBaseCommand.QueryCallback {
    public final int kind;
    public final ExConversationChangeNotificationResponseHandler handler;
    public ConversationChangeHandlerCallback(ExConversationChangeNotificationResponseHandler handler, int i) {this.kind=i;this.handler=handler;}

    @Override
    public final void onResult(Object data) {
        switch (kind) {
            case 0:
                Conversation conversation = (Conversation) data;
            if (conversation != null) {
                    Messaging messaging = handler.b;
                    // The lookup is keyed by the result's fields d and a, and the value from .b()
                    // is cast to Conversation; if it is null or not CLOSE, nothing is posted.
                    Conversation conversation2 = (Conversation) messaging.e.H(conversation.d, conversation.a).b();
                    if (conversation2 != null && conversation2.e == ConversationState.CLOSE) {
                        // The broadcast data comes from the incoming result; conversation2 is used
                        // only for its state check.
                        LPConversationData lPConversationData = new LPConversationData(conversation.a);
                        lPConversationData.c = conversation.n;
                        EvdeDexEventsProxy evdeDexEventsProxy = messaging.m;
                        evdeDexEventsProxy.getClass();
                        Infra.instance.postOnMainThread(new ConversationBroadcaster(evdeDexEventsProxy, lPConversationData, 1));
                    }
                } else {
                    // A null query result ends this branch with no broadcast.
                    handler.getClass();
                }
                return;
            case 1:
                Dialog dialog = (Dialog) data;
                if (dialog != null) {
                    Messaging messaging2 = handler.b;
                    // Same check as kind 0, except that the Dialog's fields g and a key the lookup
                    // and its field r fills the broadcast data.
                    Conversation conversation3 = (Conversation) messaging2.e.H(dialog.g, dialog.a).b();
                    if (conversation3 != null && conversation3.e == ConversationState.CLOSE) {
                        LPConversationData lPConversationData2 = new LPConversationData(dialog.a);
                        lPConversationData2.c = dialog.r;
                        EvdeDexEventsProxy evdeDexEventsProxy2 = messaging2.m;
                        evdeDexEventsProxy2.getClass();
                        Infra.instance.postOnMainThread(new ConversationBroadcaster(evdeDexEventsProxy2, lPConversationData2, 1));
                    }
                } else {
                    handler.getClass();
                }
                return;
            default:
                Dialog dialog2 = (Dialog) data;
                handler.getClass();
                LoggingQueue loggingQueue = LPLog.a;
                LPLog.b("ExConversationChangeNotificationResponseHandler", "Current active dialog: " + dialog2);
                if (dialog2 != null) {
                    int i = dialog2.l;
                    // A stored -1 is sent as 0, so r.a never receives -1 from here: for example, l
                    // = -1 passes 0 and l = 5 passes 5.
                    if (i == -1) {
                        i = 0;
                    }
                    Messaging messaging3 = handler.b;
                    messaging3.r.a(messaging3, handler.j, dialog2.a, dialog2.b, i, true);
                }
                return;
        }
    }
}
