/*
 * Refreshes one chat message row and passes the result to AmsMessages.S().j. It first asks
 * AmsMessages.R for the message by its row id; if that yields null, it runs a joined query that
 * finds the message through the file row linked to it. Whatever message results, possibly still
 * null, is combined with both row ids by M, and the FullMessageRow that M returns is handed on.
 */
package app.callbacks;

import android.database.Cursor;

import com.evdedex.infra.database.DataBaseCommand;
import com.evdedex.messaging.model.AmsMessages;
import com.evdedex.messaging.model.FullMessageRow;
import com.evdedex.messaging.model.MessagingChatMessage;

public final class MessageQueryCommand2 implements DataBaseCommand.QueryCommand {

   public final AmsMessages messages;
   public final long messageRowId;
   /**
    * Row id in the files table; the fallback query matches it against files._id, and that file's
    * relatedMessageRowID leads to the message.
    */
   public final long fileRowId;

   public MessageQueryCommand2(AmsMessages amsMessages, long j, long j2) {
      this.messages = amsMessages;
      this.messageRowId = j;
      this.fileRowId = j2;
   }

   @Override
   public final Object e() {
      MessagingChatMessage message = messages.R(this.messageRowId);
      if (message == null) {
         // Falls back to looking the message up through its file row
         try {
            // Left joins on dialogs and users keep a message that lacks a matching dialog or user,
            // while the inner join on files restricts the result to the message this file points
            // to; LIMIT 1 keeps only the first row.
            Cursor cursor = messages.b.e("select messages._id, serverSequence,text,contentType,dialogId,type,status,messages.eventId,messages.encryptVer AS message_encryptVer,users.encryptVer AS user_encryptVer,nickname,messages.originatorId,timeStamp,messages.encryptVer,description,firstName,lastName,phoneNumber,userType,email,profileImage,coverImage from messages left join dialogs on messages.dialogId=dialogs.dialog_id left join users on messages.originatorId=users.originatorId inner join files on files.relatedMessageRowID = messages._id where files._id = ? LIMIT 1", this.fileRowId);
            try {
               // An empty result leaves message null, which M still receives.
               if (cursor.moveToFirst()) {
                  message = new FullMessageRow(cursor).a;
               }
               cursor.close();
            } catch (Throwable th) {
               // The null check covers e returning null: moveToFirst then throws
               // NullPointerException, nothing is closed, and the outer catch turns it into a null
               // message.
               if (cursor != null) {
                  try {
                     cursor.close();
                  } catch (Throwable th2) {
                     th.addSuppressed(th2);
                  }
               }
               throw th;
            }
         } catch (Exception unused) {
            // Any Exception from the query or row parsing is treated like a missing message rather
            // than aborting the command.
            message = null;
         }
      }
      FullMessageRow row = messages.M(this.messageRowId, message, this.fileRowId);
      messages.S().j(row);
      // The command yields no value; its only effect is the call above.
      return null;
   }
}
