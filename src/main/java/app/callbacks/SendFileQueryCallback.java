/*
 * Receives query results for a SendFileCommand in one of two roles set by kind. Kind 0 takes a
 * Dialog and picks the dialog id for the message. When the dialog's l field is -1, it first calls
 * command.i(command.c) and passes l + 1 to f. It then calls command.b with that id, command.e and
 * the OFFLINE state. Any other kind ignores the result, logs, and notifies the command's listener
 * q if one is set.
 */
package app.callbacks;

import com.evdedex.infra.database.DataBaseCommand;
import com.evdedex.infra.log.LPLog;
import com.evdedex.messaging.commands.SendFileCommand;
import com.evdedex.messaging.model.Dialog;
import com.evdedex.messaging.model.MessagingChatMessage;

public final class SendFileQueryCallback implements DataBaseCommand.QueryCallback {
    public final int kind;

    public final SendFileCommand command;

    public SendFileQueryCallback(SendFileCommand sendFileCommand, int ordinal) {
        this.kind = ordinal;
        this.command = sendFileCommand;
    }

    @Override
    public final void onResult(Object object) {
        int i = this.kind;
        SendFileCommand command = this.command;
        switch (i) {
            case 0: {
                Dialog dialog = (Dialog)object;
                String dialogId;
                // A null dialog falls back to the fixed OFFLINE_DIALOG id and skips the l check.
                if (dialog == null) {
                    dialogId = "OFFLINE_DIALOG";
                } else {
                    command.getClass();
                    dialogId = dialog.b;
                    if (dialog.l == -1) {
                        LPLog.b("SendFileCommand", "Adding metadata for offline message.");
                        command.i(command.c);
                        // f receives l + 1, which is 0 here because l was -1.
                        dialog.f(dialog.l + 1);
                    }
                }

                command.b(dialogId, command.e, MessagingChatMessage.MessageState.OFFLINE);
                return;
            }
            default: {
                command.getClass();
                LPLog.j("SendFileCommand", "Finished updating file message ( dialog ID and new time ) ");
                SendFileCommand.SendFileCommandListener listener = command.q;
                // A null listener is skipped, so the log line is the only effect.
                if (listener != null) {
                    listener.a();
                }
                return;
            }
        }
    }
}
