/*
 * Dialog button handler for one conversation: it asks the messaging object for a failure reason
 * for the stored conversation id, passes that reason with the context to MessagingUIUtils.c, then
 * dismisses the dialog.
 */
package app.callbacks;

import android.content.Context;
import android.content.DialogInterface;

import com.evdedex.infra.messaging_ui.uicomponents.MessagingUIUtils;
import com.evdedex.messaging.ActionFailureReason;

public final class MessagingErrorDialogListener implements DialogInterface.OnClickListener {
    public final Context context;
    public final String conversationId;
    public final MessagingUIUtils utils;

    public MessagingErrorDialogListener(MessagingUIUtils messagingUIUtils, String conversationId, Context context) {
        this.utils = messagingUIUtils;
        this.conversationId = conversationId;
        this.context = context;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // The which argument is ignored, so every dialog button runs the same path.
        ActionFailureReason actionFailureReason = this.utils.a.f(this.conversationId);
        MessagingUIUtils.c(this.context, actionFailureReason);
        // Dismissal comes last, after the reason has been handed on.
        dialogInterface.dismiss();
    }
}
