/*
 * Dialog button handler that sets a conversation's TTR to URGENT for kind 0 or NORMAL for any
 * other kind. Each branch first asks k for a failure reason for the conversation and message ids,
 * then asks the static l about f.f(). Only when both return null does it build and execute a
 * ChangeConversationTTRCommand. The reason, or null on success, goes to MessagingUIUtils.c, and
 * the dialog is then dismissed.
 */
package app.callbacks;

import android.content.Context;
import android.content.DialogInterface;

import com.evdedex.api.response.types.TTRType;
import com.evdedex.infra.messaging_ui.uicomponents.MessagingUIUtils;
import com.evdedex.messaging.ActionFailureReason;
import com.evdedex.messaging.Messaging;
import com.evdedex.messaging.commands.ChangeConversationTTRCommand;

public final class TtrChangeClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Context context;
    public final String conversationId;
    public final String messageId;
    public final MessagingUIUtils utils;

    public TtrChangeClickListener(MessagingUIUtils utils, String conversationId, String messageId, Context context, int kind) {
        this.kind = kind;
        this.utils = utils;
        this.conversationId = conversationId;
        this.messageId = messageId;
        this.context = context;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // Stays null only when the command was executed, so MessagingUIUtils.c can tell success
        // from failure.
        ActionFailureReason actionFailureReason = null;
        // Kind 0 marks the conversation as urgent, any other kind sets it back to normal.
        switch (this.kind) {
            case 0: {
                Messaging messaging = this.utils.a;
                ActionFailureReason failure = messaging.k(this.conversationId, this.messageId);
                // Short-circuit: l is evaluated only when k found nothing, and the first non-null
                // reason wins.
                if (failure == null && (failure = Messaging.l(messaging.f.f())) == null) {
                    // The message id is mapped through messaging.c.d before it is passed to the
                    // command.
                    new ChangeConversationTTRCommand(messaging.e, this.conversationId, messaging.c.d(this.messageId), TTRType.URGENT).execute();
                } else {
                    actionFailureReason = failure;
                }
                // Called on both paths, with null after a successful execute.
                MessagingUIUtils.c(this.context, actionFailureReason);
                dialogInterface.dismiss();
                return;
            }
            default: {
                Messaging messaging = this.utils.a;
                ActionFailureReason failure = messaging.k(this.conversationId, this.messageId);
                // Same checks as kind 0; only the TTR value passed to the command differs.
                if (failure == null && (failure = Messaging.l(messaging.f.f())) == null) {
                    new ChangeConversationTTRCommand(messaging.e, this.conversationId, messaging.c.d(this.messageId), TTRType.NORMAL).execute();
                } else {
                    actionFailureReason = failure;
                }
                MessagingUIUtils.c(this.context, actionFailureReason);
                dialogInterface.dismiss();
                return;
            }
        }
    }
}
