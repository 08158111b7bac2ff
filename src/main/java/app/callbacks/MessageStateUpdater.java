/*
 * Sets the stored status of messages in AmsMessages to a given MessageState, either for a whole
 * dialog or for one event. It then logs how many rows changed and calls a follow-up method with
 * the same id. The state is stored as its enum ordinal, so reordering MessageState constants
 * changes the meaning of rows already stored.
 */
package app.callbacks;

import android.content.ContentValues;

import com.evdedex.infra.log.LPLog;
import com.evdedex.messaging.model.AmsMessages;
import com.evdedex.messaging.model.MessagingChatMessage;

import java.util.Locale;

public final class MessageStateUpdater implements Runnable {
    public final int type;
    public final AmsMessages messages;
    public final MessagingChatMessage.MessageState state;
    public final String id;

    public MessageStateUpdater(int type, AmsMessages amsMessages, MessagingChatMessage.MessageState messageState, String id) {
        this.type = type;
        this.messages = amsMessages;
        this.state = messageState;
        this.id = id;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int type = this.type;
        String id = this.id;
        MessagingChatMessage.MessageState messageState = this.state;
        AmsMessages amsMessages = this.messages;
        // Type 0 matches rows by dialogId, and any other type matches them by eventId.
        switch (type) {
            case 0: {
                amsMessages.getClass();
                Object[] args = new Object[2];
                ContentValues contentValues = new ContentValues();
                // For example, a state declared third in MessageState is stored as 2.
                contentValues.put("status", Integer.valueOf(messageState.ordinal()));
                String[] selectionArgs = {id};
                // g receives the new values, the where clause and the id bound in place of ?. Its
                // int result is logged as the number of updated rows.
                int updated = amsMessages.b.g(contentValues, "dialogId = ? ", selectionArgs);
                // Locale.ENGLISH keeps the logged count in ASCII digits whatever the device
                // locale.
                Locale locale = Locale.ENGLISH;
                args[0] = Integer.valueOf(updated);
                args[1] = messageState;
                LPLog.b("AmsMessages", String.format(locale, "Updated %d messages on DB with state %s", args));
                // i0 runs only after the update, with the same dialog id.
                amsMessages.i0(id);
                return;
            }
            default: {
                amsMessages.getClass();
                Object[] args = new Object[3];
                ContentValues contentValues = new ContentValues();
                contentValues.put("status", Integer.valueOf(messageState.ordinal()));
                String[] selectionArgs = {id};
                int updated = amsMessages.b.g(contentValues, "eventId=?", selectionArgs);
                Locale locale = Locale.ENGLISH;
                args[0] = Integer.valueOf(updated);
                args[1] = messageState;
                args[2] = id;
                LPLog.b("AmsMessages", String.format(locale, "Updated %d messages on DB with state %s, eventId: %s", args));
                // k0 receives the event id once its rows are updated.
                amsMessages.k0(id);
                return;
            }
        }
    }
}
