/*
 * Handles results of conversation queries for ConversationUtils: code 0 takes a Boolean and, when
 * true, calls Messaging.H with null and a value read from utils; any other code takes a
 * Conversation and passes a null agent with its open flag to utils.a.y.
 */
package app.callbacks;

import com.evdedex.api.response.types.ConversationState;
import com.evdedex.infra.database.DataBaseCommand;
import com.evdedex.infra.log.LPLog;
import com.evdedex.messaging.Messaging;
import com.evdedex.messaging.model.Conversation;
import com.evdedex.messaging.model.ConversationUtils;

public final class ConversationResultCallback implements DataBaseCommand.QueryCallback {
    public final int switching_field;

    public final ConversationUtils utils;

    public ConversationResultCallback(ConversationUtils conversationUtils, int i) {
        this.switching_field = i;

        this.utils = conversationUtils;
    }

    @Override // com.evdedex.infra.database.DataBaseCommand.QueryCallback
    public final void onResult(Object obj) {
        switch (this.switching_field) {
            case 0: {
                Boolean result = (Boolean) obj;
                // Unboxing the result means a null Boolean throws NullPointerException here.
                if (result) {
                    Messaging.H(null, this.utils.a.d.e.C);
                }
                return;
            }
            default: {
                Conversation conversation = (Conversation) obj;
                LPLog.b("ConversationUtils", "onResult: Calling agent details callback with null agent");
                // Any state other than OPEN, PENDING included, gives false; a null conversation
                // throws.
                boolean isOpen = conversation.e == ConversationState.OPEN;
                this.utils.a.y(null, isOpen);
                return;
            }
        }
    }
}
