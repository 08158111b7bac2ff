/*
 * Query callback for a SendMessageCommand that acts by kind on the query result. Kind 0 takes the
 * result as a Dialog and stores the message as OFFLINE against that dialog's id, or against
 * "OFFLINE_DIALOG" when there is none. Before that it adds metadata when the dialog's l is -1.
 * Other kinds ignore the result and call b on the command's callback when one is set.
 */
package app.callbacks;

import com.evdedex.infra.CommandCallback;
import com.evdedex.infra.database.DataBaseCommand;
import com.evdedex.infra.log.LPLog;
import com.evdedex.messaging.commands.SendMessageCommand;
import com.evdedex.messaging.model.Dialog;
import com.evdedex.messaging.model.MessagingChatMessage;

public final class SendMessageQueryCallback implements DataBaseCommand.QueryCallback {
    public final int kind;
    public final SendMessageCommand command;

    public SendMessageQueryCallback(SendMessageCommand sendMessageCommand, int i) {
        this.kind = i;
        this.command = sendMessageCommand;
    }

    @Override // com.evdedex.infra.database.DataBaseCommand.QueryCallback
    public final void onResult(Object obj) {
        int i = this.kind;
        SendMessageCommand sendMessageCommand = this.command;
        switch (i) {
            case 0:
                Dialog dialog = (Dialog) obj;
                String str = "OFFLINE_DIALOG";
                if (dialog != null) {
                    // getClass() is a null check on the command before its fields are used.
                    sendMessageCommand.getClass();
                    str = dialog.b;
                    // An l of -1 triggers i(c) once and then raises l to 0 through f, so the same
                    // dialog object does not get the metadata step again.
                    if (dialog.l == -1) {
                        LPLog.b("SendMessageCommand", "Adding metadata for offline message.");
                        sendMessageCommand.i(sendMessageCommand.c);
                        dialog.f(dialog.l + 1);
                    }
                }
                // Runs whether or not a dialog was found, always after any metadata step, with e
                // as the message and the OFFLINE state.
                sendMessageCommand.a(str, sendMessageCommand.e, MessagingChatMessage.MessageState.OFFLINE);
                return;
            default:
                CommandCallback commandCallback = sendMessageCommand.a;
                // The callback field may be null, in which case the result is dropped silently.
                if (commandCallback != null) {
                    commandCallback.b();
                    return;
                }
                return;
        }
    }
}
