/*
 * Sends a file as a chat message: it stores a local message row tagged with the file's MIME type,
 * then acts on the current dialog's state by marking the row pending or failed, or by asking for a
 * new conversation. Subclasses supply only the message type, through getMessageType. setFileData
 * has to run before createSendRequest, because the request carries fileName, fileExtension and
 * dataUri. sendRequest then picks a REST upload or the inherited socket send. dbMessageId ties the
 * stored row to the later state changes made in execute.
 */
package com.evdedex.messaging.commands;

import com.evdedex.api.request.message.FilePublishMessage;
import com.evdedex.api.response.model.ContentType;
import com.evdedex.api.response.types.ConversationState;
import com.evdedex.api.response.types.DialogState;
import com.evdedex.infra.database.DataBaseCommand;
import com.evdedex.infra.database.DataBaseExecutor;
import com.evdedex.infra.errors.ErrorCode;
import com.evdedex.infra.log.LPLog;
import com.evdedex.infra.network.socket.BaseSocketRequest;
import com.evdedex.infra.network.socket.SocketManager;
import com.evdedex.infra.utils.EncryptionVersion;
import com.evdedex.infra.utils.MaskedMessage;
import com.evdedex.infra.utils.UniqueID;
import com.evdedex.messaging.Messaging;
import com.evdedex.messaging.model.AmsConversations;
import com.evdedex.messaging.model.AmsDialogs;
import com.evdedex.messaging.model.AmsMessages;
import com.evdedex.messaging.model.Conversation;
import com.evdedex.messaging.model.Dialog;
import com.evdedex.messaging.model.MessagingChatMessage;
import com.evdedex.messaging.network.http.RestRequestParams;
import com.evdedex.messaging.network.http.SendFileRequestRest;
import com.evdedex.messaging.network.socket.requests.NewConversationRequest;
import com.evdedex.messaging.network.socket.requests.SendFileRequest;
import com.evdedex.messaging.network.socket.requests.SendMessageRequest;

/**
 * Abstract because the stored message type depends on the subclass; everything else about sending
 * a file is shared here.
 */
public abstract class SendFileCommand extends SendMessageCommand {

    public final String fileCaption;
    public final String mimeType;
    public final String fileUrl;
    public final String fileDescription;
    /**
     * Taken from maskedMessage.b once at construction and reused unchanged in every
     * FilePublishMessage this command builds.
     */
    public final String payload;
    /**
     * Optional listener; the upload-start callback checks it for null before calling it.
     */
    public SendFileCommandListener sendListener;
    public String fileName;
    public String fileExtension;
    public RestRequestParams restParams;
    /**
     * When true, sendRequest uploads through SendFileRequestRest built from restParams; restParams
     * is read only on that path.
     */
    public boolean restUpload;
    /**
     * Null until setFileData runs, and passed to FilePublishMessage as it is.
     */
    public String dataUri;
    /**
     * -1 means no row has been stored yet; the insert callback replaces it with the row id.
     */
    public long dbMessageId = -1L;

    public SendFileCommand(Messaging model, String brandId, String dialogId, String mimeType, String fileUrl, String fileDescription, String fileCaption, MaskedMessage maskedMessage) {
        super(model, brandId, dialogId, maskedMessage);
        this.mimeType = mimeType;
        this.fileUrl = fileUrl;
        this.fileDescription = fileDescription;
        this.e = maskedMessage;
        this.payload = maskedMessage.b;
        this.fileCaption = fileCaption;
    }

    public abstract MessagingChatMessage.MessageType getMessageType(MaskedMessage maskedMessage);

    @Override
    public void addMessageToDBAndSend(String dialogId, MaskedMessage maskedMessage, MessagingChatMessage.MessageState state) {
        // Fresh value stored in g; createChatMessage puts it into the file message, and the masked
        // companion row below derives its own value from it by adding "-mm".
        g = UniqueID.a();
        LPLog.b("SendFileCommand", "addMessageToDBAndSend, createNewChatMessage, ContentType: " + mimeType);
        MessagingChatMessage messagingChatMessage = createChatMessage(dialogId, maskedMessage, state);
        // createChatMessage passes no content type, so the MIME type is set here before the row is
        // stored.
        messagingChatMessage.contentType = mimeType;
        AmsMessages amsMessages = b.d;
        DataBaseCommand addMessageToDBCommand = amsMessages.J(messagingChatMessage, true);
        // Keep the row id of the stored message for later state updates
        addMessageToDBCommand.d = rowId -> dbMessageId = (Long) rowId;
        // Once stored, report the upload start unless the message waits in the queue
        addMessageToDBCommand.e = rowId -> {
            // A QUEUED message waits for a dialog to exist, so nothing is uploading yet and the
            // listener is not told.
            if (state != MessagingChatMessage.MessageState.QUEUED && sendListener != null) {
                sendListener.onUploadStart();
            }
        };
        // Both callbacks are attached before the command runs so they are in place when it reports
        // the row id.
        addMessageToDBCommand.a();
        // When the masked-message flag is set (the same flag SendImageCommand uses to choose the
        // masked type), a SYSTEM_MASKED row is also stored. Its timestamp is the file message's
        // plus 1 ms, so it follows that message in time.
        if (e.d) {
            MessagingChatMessage systemMaskedMsg = new MessagingChatMessage(messagingChatMessage.originatorId, maskedMessage.c, messagingChatMessage.timeStamp + 1L, messagingChatMessage.dialogId, g + "-mm", MessagingChatMessage.MessageType.SYSTEM_MASKED, MessagingChatMessage.MessageState.RECEIVED, -3, ContentType.text_plain.getText(), EncryptionVersion.NONE);
            amsMessages.J(systemMaskedMsg, true).a();
        }
    }

    @Override
    public final SendMessageRequest createSendRequest(Messaging model, String brandId, String conversationId, String dialogId, String accountId, String serverProvidedId) {
        SendFileRequest sendFileRequest = new SendFileRequest(model, brandId, conversationId, dialogId, accountId, serverProvidedId);
        // Built from fields set by setFileData; if that method has not run, the name, extension
        // and data URI are null here.
        sendFileRequest.h = new FilePublishMessage(this.payload, fileName, this.fileExtension, this.dataUri);
        sendFileRequest.f(h);
        return sendFileRequest;
    }

    @Override
    public final void execute() {
        LPLog.j("SendFileCommand", "Sending file message. creating new conversation if there is no open one.");
        int i;
        f = b.g.A(d);
        Dialog currentDialog = b.f.f();
        f = b.g.A(d);
        // With no dialog, the message is stored under "TEMP_DIALOG" as QUEUED and a new
        // conversation request goes out at once; i stays 0.
        if (currentDialog == null) {    // There is no open dialog. creating new conversation
            LPLog.e("SendFileCommand", ErrorCode.ERR_000000AF, "SHOULD NEVER HAPPEN!!");
            addMessageToDBAndSend("TEMP_DIALOG", e, MessagingChatMessage.MessageState.QUEUED);
            NewConversationRequest message = h();
            SocketManager.a().f(message);
            i = 0;
        } else {
            LPLog.j("SendFileCommand", "checking current dialog, state - " + currentDialog.h);
            switch (currentDialog.h) {
                case PENDING:
                case OPEN: {
                    LPLog.j("SendFileCommand", "Dialog is open/pending. Sending message");
                    i = 0;
                    LPLog.j("SendFileCommand", "Changing message state to pending.. waiting to be send...");
                    AmsMessages amsMessages = b.d;
                    // Copied into a local because the lambda needs an effectively final value; the
                    // update targets the row id as it stands now, which is -1 if no insert has
                    // reported back.
                    long rowId = dbMessageId;
                    DataBaseExecutor.a(() -> amsMessages.e(rowId, MessagingChatMessage.MessageState.PENDING));
                    break;
                }
                // A closed dialog cannot take the file, so the row is marked ERROR and no request
                // is sent.
                case CLOSE: {
                    i = 0;
                    LPLog.j("SendFileCommand", "Dialog is closed. Fail the file message");
                    LPLog.j("SendFileCommand", "Changing message state to Error.");
                    AmsMessages amsMessages = b.d;
                    long rowId = dbMessageId;
                    DataBaseExecutor.a(() -> amsMessages.e(rowId, MessagingChatMessage.MessageState.ERROR));
                    break;
                }
                // Only this branch sets i to 1, which makes i(c) run after the switch.
                case QUEUED: {
                    LPLog.j("SendFileCommand", "Dialog is queued and waiting to be created...");
                    LPLog.j("SendFileCommand", "Changing message state to pending.. waiting to be send...");
                    AmsMessages amsMessages = b.d;
                    long rowId = dbMessageId;
                    DataBaseExecutor.a(() -> amsMessages.e(rowId, MessagingChatMessage.MessageState.PENDING));

                    String conversationId = currentDialog.a;
                    String dialogId = currentDialog.b;
                    long dialogSession = currentDialog.k;
                    LPLog.j("SendFileCommand", "Sending request to create new conversation. conversation id = " + conversationId);
                    NewConversationRequest message = g(conversationId, dialogId, dialogSession);

                    AmsConversations amsConversations = b.e;
                    ConversationState conversationState = ConversationState.PENDING;
                    // The in-memory conversation is updated at once if it exists; the database
                    // write is queued separately on DataBaseExecutor.
                    Conversation conversation = amsConversations.J(d);
                    if (conversation != null) {
                        LPLog.b("AmsConversations", "update conversation state, new state = " + conversationState);
                        conversation.e = conversationState;
                    }
                    DataBaseExecutor.a(() -> amsConversations.u(conversationId, conversationState));

                    AmsDialogs amsDialogs = b.f;
                    DialogState dialogState = DialogState.PENDING;
                    Dialog activeDialog = amsDialogs.f();
                    if (activeDialog != null) {
                        LPLog.b("AmsDialogs", "update dialog state, new state = " + dialogState);
                        activeDialog.h(dialogState);
                    }
                    DataBaseExecutor.a(() -> amsDialogs.e(dialogId, dialogState));

                    // Sent only after both the conversation and the dialog have been marked
                    // PENDING, locally and in the queued writes.
                    SocketManager.a().f(message);
                    i = 1;
                    break;
                }

                default:
                    i = 0;
                    break;
            }
        }
        if (i != 0) {
            i(c);
        }
        // Runs after every branch, including the closed and the no-dialog cases.
        k();
    }

    @Override
    public final MessagingChatMessage createChatMessage(String dialogId, MaskedMessage maskedMessage, MessagingChatMessage.MessageState state) {
        // The timestamp is taken when the message is created, so the time recorded is when the row
        // is built, not when it is sent.
        return new MessagingChatMessage(
                b.p(d),
                maskedMessage.a,
                System.currentTimeMillis(),
                dialogId,
                g,
                getMessageType(maskedMessage),
                state,
                EncryptionVersion.NONE
        );
    }

    @Override
    public final void sendRequest(String dialogId, SendMessageRequest request) {
        // The REST request wraps the socket request, so the same SendFileRequest content travels
        // on either path.
        if (restUpload) {
            new SendFileRequestRest(restParams, request).execute();
        } else {
            super.sendRequest(dialogId, request);
        }
    }

    public void setFileData(String fileName, String extension, String encoded) {
        this.fileName = fileName;
        this.fileExtension = extension;
        // The input must already be base64; nothing is encoded here. For example, mimeType
        // "image/png" and encoded "AAA" give "data:image/png;base64,AAA".
        this.dataUri = "data:" + mimeType + ";base64," + encoded;
    }

    /**
     * Returns "TEMP_DIALOG" when there is no dialog or the dialog is closed, and otherwise the
     * current dialog's own id.
     */
    public final String getCurrentDialogId() {
        String currentDialogId;
        Dialog currentDialog = b.f.f();
        f = b.g.A(d);
        if (currentDialog == null) {
            LPLog.j("SendFileCommand", "updateMessageWithCurrentDialog: creating new temp dialog and conversation, there is no open one.");
            // A single timestamp is shared by the QUEUED conversation and the QUEUED dialog
            // records created below.
            long currentTime = BaseSocketRequest.a();
            b.e.F(d, c, ConversationState.QUEUED, currentTime);
            b.f.E(d, c, DialogState.QUEUED, currentTime);
            return "TEMP_DIALOG";
        } else {
            if (currentDialog.h == DialogState.CLOSE) {
                LPLog.j("SendFileCommand", "updateMessageWithCurrentDialog: creating new temp dialog and conversation, they are closed.");
                // A closed dialog gets a new conversation request straight away, but no QUEUED
                // records are created locally, unlike the no-dialog case.
                NewConversationRequest message = h();
                SocketManager.a().f(message);
                return "TEMP_DIALOG";
            } else {
                currentDialogId = currentDialog.b;
                LPLog.j("SendFileCommand", "updateMessageWithCurrentDialog: getting current dialog ID: " + currentDialogId + ", state: " + currentDialog.h);

            }
        }
        return currentDialogId;
    }

    /**
     * Implemented by callers that track the upload; in this class only onUploadStart is called,
     * once the stored row is reported.
     */
    public interface SendFileCommandListener {
        void onUploadStart();

        void onUploadProgress(long bytesWritten, long totalSize, boolean done);
    }

}
