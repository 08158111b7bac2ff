/*
 * Image flavour of the file command: it picks the masked or the plain consumer image type from the
 * masked message's d flag.
 */
package com.evdedex.messaging.commands;

import com.evdedex.infra.utils.MaskedMessage;
import com.evdedex.messaging.model.MessagingChatMessage;

public class SendImageCommand extends SendFileCommand {

    @Override
    public final MessagingChatMessage.MessageType getMessageType(MaskedMessage maskedMessage) {
        // The same flag also decides, in SendFileCommand, whether a SYSTEM_MASKED companion row is
        // stored.
        if (maskedMessage.d) {
            return MessagingChatMessage.MessageType.CONSUMER_IMAGE_MASKED;
        } else {
            return MessagingChatMessage.MessageType.CONSUMER_IMAGE;
        }
    }

    protected SendImageCommand() {
        super(null, null, null, null, null, null, null, null);
    }

}
