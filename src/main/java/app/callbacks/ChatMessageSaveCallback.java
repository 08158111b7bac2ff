/*
 * Handles a Boolean database result. Only when it is false does this build a CONTROLLER_SYSTEM
 * chat message from the captured sender, text, timestamp and conversation id and hand it to
 * messaging.d. The message is displayed only if two conditions hold: the timestamp is later than a
 * time stored for the conversation in ForegroundService.b().c, and the conversation history
 * display state is not CLOSE.
 */
package app.callbacks;

import com.evdedex.api.response.model.ContentType;
import com.evdedex.infra.ForegroundService;
import com.evdedex.infra.LPConversationsHistoryStateToDisplay;
import com.evdedex.infra.database.DataBaseCommand;
import com.evdedex.infra.utils.EncryptionVersion;
import com.evdedex.infra.utils.UniqueID;
import com.evdedex.messaging.Messaging;
import com.evdedex.messaging.model.MessagingChatMessage;

public final class ChatMessageSaveCallback implements DataBaseCommand.QueryCallback {
    public final String senderId;
    public final String senderName;
    public final long timestamp;
    public final String messageBody;
    public final String conversationId;
    public final Messaging messaging;

    public ChatMessageSaveCallback(long timestamp, Messaging messaging, String senderId, String senderName, String messageBody, String conversationId) {
        this.senderId = senderId;
        this.senderName = senderName;
        this.timestamp = timestamp;
        this.messageBody = messageBody;
        this.conversationId = conversationId;
        this.messaging = messaging;
    }

    @Override
    public final void onResult(Object obj) {
        Boolean alreadyExists = (Boolean) obj;
        // Unboxing makes a null result throw NullPointerException here, and a true result does
        // nothing.
        if (!alreadyExists) {
            // Each new message gets a fresh UniqueID.a() value, RECEIVED state, plain-text content
            // type and no encryption.
            MessagingChatMessage message = new MessagingChatMessage(this.senderId, this.senderName, this.timestamp, this.messageBody, UniqueID.a(),
                    MessagingChatMessage.MessageType.CONTROLLER_SYSTEM, MessagingChatMessage.MessageState.RECEIVED, -7,
                    ContentType.text_plain.getText(), EncryptionVersion.NONE);
            Long storedTime = (Long) ForegroundService.b().c.get(this.conversationId);
            // A missing entry becomes -1, which is below any non-negative timestamp, so that case
            // alone never hides the message.
            long storedTimeValue = storedTime != null ? storedTime.longValue() : -1L;
            Messaging messaging = this.messaging;
            LPConversationsHistoryStateToDisplay historyState = messaging.t.d;
            // Example: stored 1000, timestamp 1500 and state not CLOSE gives true. Stored 2000
            // gives false, and so does a CLOSE state at any time.
            boolean showMessage = storedTimeValue < this.timestamp && historyState != LPConversationsHistoryStateToDisplay.CLOSE;
            messaging.d.J(message, showMessage).a();
        }
    }
}
