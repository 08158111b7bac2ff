/*
 * Handles database query results for one conversation on behalf of a MessagesAsListLoader and
 * decides whether to call its r method. Kind 0 expects a list of open dialogs, and any other kind
 * expects a single dialog that may be null. The conversation id captured at construction is what
 * each dialog is compared with.
 */
package app.callbacks;

import com.evdedex.infra.database.DataBaseCommand;
import com.evdedex.infra.errors.ErrorCode;
import com.evdedex.infra.log.LPLog;
import com.evdedex.infra.log.LoggingQueue;
import com.evdedex.infra.messaging_ui.uicomponents.list.MessagesAsListLoader;
import com.evdedex.messaging.model.Dialog;

import java.util.ArrayList;

public final class DialogQueryCallback implements DataBaseCommand.QueryCallback {
    public final int kind;
    public final String conversationId;
    public final MessagesAsListLoader loader;

    public DialogQueryCallback(MessagesAsListLoader messagesAsListLoader, String str, int i) {
        this.kind = i;
        this.loader = messagesAsListLoader;
        this.conversationId = str;
    }

    @Override // com.evdedex.infra.database.DataBaseCommand.QueryCallback
    public final void onResult(Object obj) {
        int i = this.kind;
        String str = this.conversationId;
        MessagesAsListLoader messagesAsListLoader = this.loader;
        switch (i) {
            case 0:
                ArrayList arrayList = (ArrayList) obj;
                messagesAsListLoader.getClass();
                // No dialogs: only a log line is written, and r is not called.
                if (arrayList.size() == 0) {
                    LoggingQueue loggingQueue = LPLog.a;
                    StringUtils2.logConcatenated("No open dialogs found for conversation ID: ", str, "MessagesAsListLoader");
                    return;
                } else if (arrayList.size() == 1) {
                    // Exactly one dialog: r runs only when that dialog's a field equals the
                    // conversation id; otherwise the callback does nothing.
                    if (((Dialog) arrayList.get(0)).a.equals(str)) {
                        messagesAsListLoader.r();
                        return;
                    }
                    return;
                } else {
                    LoggingQueue loggingQueue2 = LPLog.a;
                    // Two or more dialogs: the count is logged as an error, so a size of 3 logs
                    // (3), and r is still called.
                    LPLog.e("MessagesAsListLoader", ErrorCode.ERR_000000FA, "There are more than one open dialogs (" + arrayList.size() + ") of conversation! Conversation ID: " + str);
                    messagesAsListLoader.r();
                    return;
                }
            default:
                Dialog dialog = (Dialog) obj;
                messagesAsListLoader.getClass();
                if (dialog != null) {
                    // Here the dialog's b field, not a, is compared with the id.
                    if (dialog.b.equals(str)) {
                        messagesAsListLoader.r();
                        return;
                    }
                    return;
                }
                LoggingQueue loggingQueue3 = LPLog.a;
                // A null dialog is logged with a new RuntimeException that carries a stack trace,
                // and r is called anyway.
                LPLog.f("MessagesAsListLoader", ErrorCode.ERR_000000F9, "Error: No active dialog", new RuntimeException());
                messagesAsListLoader.r();
                return;
        }
    }
}
