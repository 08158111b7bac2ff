/*
 * Receives a stored message from a database query and resends it by the route its type needs.
 * Image, document and voice files go through Messaging.resendFile with the file row. URL messages
 * are masked and sent by ResendURLMessageCommand, and secure forms are resent by invitation id.
 * All other types are masked and sent by ResendMessageCommand, optionally with delivery-status
 * metadata. Brand and conversation come from the dialog looked up by dialogId; a null result sends
 * nothing.
 */
package com.evdedex.messaging;

import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import com.evdedex.api.response.model.DeliveryStatusUpdateInfo;
import com.evdedex.infra.database.DataBaseCommand;
import com.evdedex.infra.errors.ErrorCode;
import com.evdedex.infra.log.LPLog;
import com.evdedex.infra.model.Message;
import com.evdedex.infra.utils.MaskedMessage;
import com.evdedex.messaging.background.filesharing.FileSharingType;
import com.evdedex.messaging.commands.ResendMessageCommand;
import com.evdedex.messaging.commands.ResendURLMessageCommand;
import com.evdedex.messaging.model.Dialog;
import com.evdedex.messaging.model.MessagingChatMessage;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ResendMessageCallback implements DataBaseCommand.QueryCallback {
    public final Messaging messaging;
    public final String dialogId;
    public final MessagingChatMessage.MessageType messageType;
    public final String eventId;
    public final long fileRowId;

    public ResendMessageCallback(Messaging messaging, String dialogId, MessagingChatMessage.MessageType messageType, String eventId, long fileRowId) {
        this.messaging = messaging;
        this.dialogId = dialogId;
        this.messageType = messageType;
        this.eventId = eventId;
        this.fileRowId = fileRowId;
    }

    @Override
    public final void onResult(Object obj) {
        MaskedMessage maskedMsg;
        // The query result must be a MessagingChatMessage or null; any other type fails the cast.
        Message message = (MessagingChatMessage) obj;
        // The dialog is resolved before the null check, so dialogId must map to an entry in
        // messaging.dialogs even when no message was found.
        Dialog dialog = (Dialog) messaging.dialogs.get(this.dialogId).getDialog();
        if (message != null) {
            String text = message.text;
            switch (this.messageType) {
                case CONSUMER_IMAGE_MASKED:
                case CONSUMER_IMAGE:
                case CONSUMER_DOCUMENT: {
                    // The file type is derived from the stored MIME type. A MIME type MimeTypeMap
                    // cannot map yields null, and then the file is not resent and nothing is
                    // logged.
                    String extensionFromMimeType = MimeTypeMap.getSingleton().getExtensionFromMimeType(message.contentType);
                    if (extensionFromMimeType != null) {
                        FileSharingType fileTypeFromExtension = FileSharingType.getFileTypeFromExtension(extensionFromMimeType);
                        messaging.resendFile(message.messageId, this.fileRowId, fileTypeFromExtension, dialog.brandId, dialog.conversationId, this.eventId, text);
                    }
                    break;
                }
                case CONSUMER_VOICE: {
                    // Voice skips the MIME lookup and always resends with the fixed VOICE type.
                    FileSharingType fileSharingType = FileSharingType.VOICE;
                    messaging.resendFile(message.messageId, this.fileRowId, fileSharingType, dialog.brandId, dialog.conversationId, this.eventId, text);
                    break;
                }
                case CONSUMER_URL:
                case CONSUMER_URL_MASKED: {
                    // The text passes through the brand's masker before the URL command is built
                    // and executed.
                    maskedMsg = messaging.getMasker(dialog.brandId).mask(text, true);
                    new ResendURLMessageCommand(messaging, this.eventId, dialog.conversationId, dialog.brandId, maskedMsg).execute();
                    break;
                }
                case CONSUMER_FORM: {
                    String invitationId;
                    try {
                        // Form text must be JSON carrying invitationId, so {"invitationId":"abc"}
                        // resends form "abc". A parse failure or empty id logs an error and
                        // resends nothing.
                        invitationId = new JSONObject(text).getString("invitationId");
                    } catch (JSONException e) {
                        LPLog.logErrorWithException("Messaging", ErrorCode.ERR_00000070, "Failed to parse message JSON while re-sending Secure Form.", e);
                        break;
                    }
                    if (TextUtils.isEmpty(invitationId)) {
                        LPLog.logError("Messaging", ErrorCode.ERR_00000071, "invitationID was null while re-sending Secure Form.");
                        break;
                    }
                    messaging.resendSecureForm(invitationId, this.eventId);
                    break;
                }
                default: {
                    maskedMsg = messaging.getMasker(dialog.brandId).mask(text, true);
                    ResendMessageCommand command;
                    // Metadata, when present, is parsed as a JSON array and attached as
                    // delivery-status info. If parsing fails, the command is rebuilt without it,
                    // so the message is still resent.
                    if (TextUtils.isEmpty(message.metadata)) {
                        command = new ResendMessageCommand(messaging, this.eventId, dialog.conversationId, dialog.brandId, maskedMsg);
                    } else {
                        try {
                            JSONArray metadataArray = new JSONArray(message.metadata);
                            DeliveryStatusUpdateInfo deliveryStatusUpdateInfo = new DeliveryStatusUpdateInfo(metadataArray);
                            command = new ResendMessageCommand(messaging, this.eventId, dialog.conversationId, dialog.brandId, maskedMsg);
                            command.deliveryStatusUpdateInfo = deliveryStatusUpdateInfo;
                        } catch (JSONException e2) {
                            LPLog.logErrorWithException("Messaging", ErrorCode.ERR_0000006D, "Failed to parse JSON", e2);
                            command = new ResendMessageCommand(messaging, this.eventId, dialog.conversationId, dialog.brandId, maskedMsg);
                        }
                    }
                    command.execute();
                    break;
                }
            }
        }
    }
}
