/*
 * Sends a consumer's form submission as a chat message. The form's k value serves as both the
 * brand and the dialog argument, and its d and c values become the form id and page id of the
 * request. The stored message is always of type CONSUMER_FORM, and createSendRequest and
 * createChatMessage are the only steps this class changes from the parent's send flow.
 */
package com.evdedex.messaging.commands;

import com.evdedex.infra.utils.EncryptionVersion;
import com.evdedex.infra.utils.MaskedMessage;
import com.evdedex.messaging.Messaging;
import com.evdedex.messaging.model.Form;
import com.evdedex.messaging.model.MessagingChatMessage;
import com.evdedex.messaging.network.socket.requests.SendFormSubmissionMessageRequest;
import com.evdedex.messaging.network.socket.requests.SendMessageRequest;

public class SendFormSubmissionMessageCommand extends SendMessageCommand {

    public final String formId;
    public final String formPageId;

    public SendFormSubmissionMessageCommand(Form form, MaskedMessage maskedMessage, Messaging model) {
        // c and d are set to form.k again after super returns, so both hold the same value
        // whatever the parent assigned.
        super(model, form.k, form.k, maskedMessage);
        this.c = form.k;
        this.d = form.k;
        this.e = maskedMessage;
        this.formId = form.d;
        this.formPageId = form.c;
    }

    @Override
    public final SendMessageRequest createSendRequest(Messaging model, String brandId, String conversationId, String dialogId, String accountId, String serverProvidedId) {
        // The page id comes before the form id in this constructor call, the reverse of the field
        // order above.
        SendFormSubmissionMessageRequest sendFormSubmissionMessageRequest = new SendFormSubmissionMessageRequest(model, brandId, conversationId, dialogId, accountId, serverProvidedId, formPageId, formId);
        return sendFormSubmissionMessageRequest;
    }

    @Override
    public final MessagingChatMessage createChatMessage(String dialogId, MaskedMessage maskedMessage, MessagingChatMessage.MessageState state) {
        return new MessagingChatMessage(
                this.f,
                maskedMessage.a,
                System.currentTimeMillis(),
                dialogId,
                g,
                MessagingChatMessage.MessageType.CONSUMER_FORM,
                state,
                EncryptionVersion.NONE
        );
    }

}
