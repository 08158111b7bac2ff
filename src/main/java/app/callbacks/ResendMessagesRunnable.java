/*
 * Runs one of two message database jobs, chosen by which constructor built the instance. Type 0
 * writes a server sequence onto the rows matching an event id and promotes them to SENT if they
 * were pending, errored or offline. It then calls k0 with that id. Type 1 loads a conversation's
 * pending and queued messages, resends those still inside the resend timeout that are not in the
 * offline set, and queues the rest to be marked ERROR.
 */
package app.callbacks;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import com.evdedex.api.response.types.ConversationState;
import com.evdedex.infra.database.DataBaseExecutor;
import com.evdedex.infra.log.LPLog;
import com.evdedex.infra.log.LoggingQueue;
import com.evdedex.messaging.MessagingFactory;
import com.evdedex.messaging.model.AmsMessages;
import com.evdedex.messaging.model.FileMessage;
import com.evdedex.messaging.model.MessagingChatMessage;

import java.util.ArrayList;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public final class ResendMessagesRunnable implements Runnable {
    /**
     * Holds the server sequence for type 0 and the resend timeout in minutes for type 1.
     */
    public final long resendTimeout;
    public final AmsMessages messages;
    /**
     * Holds an event id for type 0 and a conversation id for type 1.
     */
    public final String conversationId;
    public final int type;

    /**
     * The two constructors differ only in parameter order: (messages, long, String) builds type 0
     * and (messages, String, long) builds type 1, so swapping the arguments selects the other job.
     */
    public ResendMessagesRunnable(final AmsMessages messages, final long seq, final String id) {
        type = 0;
        this.messages = messages;
        resendTimeout = seq;
        conversationId = id;
    }

    public ResendMessagesRunnable(final AmsMessages messages, final String id, final long num) {
        type = 1;
        this.messages = messages;
        conversationId = id;
        resendTimeout = num;
    }

    @Override
    public final void run() {

        final String conversationId;
        final long resendTimeout;
        final AmsMessages messages;
        int update;
        long fileId;
        String resendMessageFilterId;
        String selection;
        Cursor cursor;
        switch (type) {
            case 0:
                conversationId = this.conversationId;
                resendTimeout = this.resendTimeout;
                messages = this.messages;
                final ContentValues contentValues = new ContentValues();
                contentValues.put("serverSequence", resendTimeout);
                // Every row whose eventId equals the string gets the new serverSequence. The
                // affected-row count is only logged, so zero matches is not treated as an error.
                update = messages.b.g(contentValues, "eventId=?", new String[]{String.valueOf(conversationId)});
                final LoggingQueue loggingQueue = LPLog.a;
                LPLog.b("AmsMessages", "Update msg server seq query. Rows affected=" + update + " Seq=" + resendTimeout);
                final ContentValues contentValues2 = new ContentValues();
                contentValues2.put("status", MessagingChatMessage.MessageState.SENT.ordinal());
                // The status change is a separate statement. A row in any other state, such as
                // SENT or QUEUED, keeps its status but still got the new sequence above.
                update = messages.b.g(contentValues2, "eventId=? AND (status=? OR status=? OR status=?)", new String[]{
                    String.valueOf(conversationId),
                    String.valueOf(MessagingChatMessage.MessageState.PENDING.ordinal()),
                    String.valueOf(MessagingChatMessage.MessageState.ERROR.ordinal()),
                    String.valueOf(MessagingChatMessage.MessageState.OFFLINE.ordinal())
                });

                final LoggingQueue loggingQueue2 = LPLog.a;
                LPLog.b("AmsMessages", "Update msg status to SENT. Rows affected=" + update);
                // Called last, after both updates, with the same id.
                messages.k0(conversationId);
                break;


            case 1:
            default:
                messages = this.messages;
                conversationId = this.conversationId;
                resendTimeout = this.resendTimeout;
                // TextUtils.isEmpty treats null as empty, so a missing filter id is left out of
                // the query arguments just like an empty one.
                resendMessageFilterId = MessagingFactory.a().a.m();
                final String stateOpenDescriptor = String.valueOf(ConversationState.OPEN.ordinal());

                // With an empty filter id the arguments are {conversationId, OPEN ordinal}; with a
                // filter id, it is added as a third entry. T receives the same filter id, so the
                // selection and this array both depend on that one value.
                final String[] selectionArgs = TextUtils.isEmpty((CharSequence) resendMessageFilterId)
                        ?
                        new String[]{
                                conversationId,
                                stateOpenDescriptor,
                        }
                        :
                        new String[]{
                                conversationId,
                                stateOpenDescriptor,
                                resendMessageFilterId,
                        }

                ;

                selection = AmsMessages.T(
                        resendMessageFilterId,
                        MessagingChatMessage.MessageState.PENDING, MessagingChatMessage.MessageState.QUEUED
                );

                // A null cursor skips the whole resend pass, and no message is marked failed.
                cursor = messages.b.c(selection, null, null, selectionArgs);
                if (cursor != null) {
                    try {
                        // An empty result skips the loop, so nothing is resent or failed.
                        if (cursor.getCount() != 0 && cursor.moveToFirst()) {

                            final ArrayList<String> failedMessages = new ArrayList<String>();

                            // Event ids in this set are neither resent nor failed while they are
                            // inside the timeout. Once a message is past the timeout, it is failed
                            // whether or not its id is in the set.
                            final Set<String> fromOffline = messages.n.l(conversationId);

                            do {
                    /*
                     Resend messages that are still within the resend timeout,
                     mark the others as failed.
                     */
                                final MessagingChatMessage message = AmsMessages.W(cursor);
                                final String eventId = message.dialogId;
                                final long proposedTime = resendTimeout;

                                // For example, a timeout of 5 and a message.timeStamp of 1,000,000 give a
                                // deadline of 1,300,000 ms. A timeout of 0 or less fails every
                                // message.
                                if (proposedTime > 0L
                                        && System.currentTimeMillis() < message.timeStamp + TimeUnit.MINUTES.toMillis(proposedTime)) {

                                    if (!fromOffline.contains(message.eventId)) {

                                        final LoggingQueue loggingQueue3 = LPLog.a;
                                        LPLog.b("AmsMessages", "Resend message: " + LPLog.l(message));

                                        // -1 means no file. It is kept for non-image messages and
                                        // for images that have no stored file record.
                                        fileId = -1L;
                                        if (MessagingChatMessage.MessageType.isImage(message.messageType)) {
                                            final FileMessage fileMessage = messages.e.h.A(message.localId);
                                            if (fileMessage != null) {
                                                fileId = fileMessage.a;
                                            }

                                        }
                                        // Passes the message's eventId and its dialogId (held in
                                        // the local eventId variable), the file id, the message
                                        // type and a false flag.
                                        messages.e.B(message.eventId, eventId, fileId, message.messageType, false);
                                    }

                                } else {
                                    final LoggingQueue loggingQueue4 = LPLog.a;
                                    LPLog.b(
                                            "AmsMessages",
                                            "Resend timeout - Set message to FAILED state,  resendMessageTimeout:" + proposedTime + ", message: " + LPLog.l(message)
                                    );
                                    // Timed-out messages are collected here and handled in one
                                    // batch after the loop, not one row at a time.
                                    failedMessages.add(message.eventId);
                                }
                            }
                            while (cursor.moveToNext());

                            if (!failedMessages.isEmpty()) {
                                // Handed to the database executor with the ERROR state only when
                                // at least one message timed out.
                                DataBaseExecutor.a(new UriImportTask(messages, 21, failedMessages, MessagingChatMessage.MessageState.ERROR));
                            }
                        }
                    } finally {
                        // Runs even if reading or resending a message throws, so the cursor is
                        // closed on every path that opened it.
                        if (cursor != null) {
                            cursor.close();
                        }

                    }
                }
                break;

        }
    }
}
