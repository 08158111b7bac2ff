// Stand-in for the messaging SDK's (com.evdedex) chat message row, which no registry serves: only what the tree's
// callbacks, commands and the messaging stand-in read.
package com.evdedex.messaging.model;

import com.evdedex.infra.utils.EncryptionVersion;

/**
 * One chat message, as the messages table holds it.
 */
public class MessagingChatMessage {

    public String originatorId;
    public String message;
    public long timeStamp;
    public String dialogId;
    public String eventId;
    public MessageType messageType;
    public MessageState messageState;
    public int serverSequence;
    public String contentType;
    public EncryptionVersion encryptionVersion;
    public long localId = -1L;

    public MessagingChatMessage(String originatorId, String message, long timeStamp, String dialogId, String eventId,
                                MessageType messageType, MessageState messageState, EncryptionVersion encryptionVersion) {
        this(originatorId, message, timeStamp, dialogId, eventId, messageType, messageState, -1, "text/plain", encryptionVersion);
    }

    public MessagingChatMessage(String originatorId, String message, long timeStamp, String dialogId, String eventId,
                                MessageType messageType, MessageState messageState, int serverSequence, String contentType,
                                EncryptionVersion encryptionVersion) {
        this.originatorId = originatorId;
        this.message = message;
        this.timeStamp = timeStamp;
        this.dialogId = dialogId;
        this.eventId = eventId;
        this.messageType = messageType;
        this.messageState = messageState;
        this.serverSequence = serverSequence;
        this.contentType = contentType;
        this.encryptionVersion = encryptionVersion;
    }

    public String getEventId() {
        return eventId;
    }

    public enum MessageType {
        CONSUMER, AGENT, SYSTEM, CONSUMER_IMAGE, CONSUMER_IMAGE_MASKED, CONSUMER_DOCUMENT, CONSUMER_FORM, AGENT_STRUCTURED_CONTENT, QUARARA, CONTROLLER_SYSTEM, SYSTEM_MASKED, SYSTEM_RESOLVED,
        SYSTEM_DIALOG_RESOLVED, DATE_HEADER, LOADING;

        public static boolean isConsumer(MessageType type) {
            return type != null && type.name().startsWith("CONSUMER");
        }

        public static boolean isImage(MessageType type) {
            return type == CONSUMER_IMAGE || type == CONSUMER_IMAGE_MASKED;
        }

        public static boolean isSystemResolved(MessageType type) {
            return type == SYSTEM_RESOLVED || type == SYSTEM_DIALOG_RESOLVED;
        }
    }

    public enum MessageState {
        PENDING, QUEUED, SENT, RECEIVED, READ, OFFLINE, ERROR
    }
}
