/*
 * Receives the result of a query asking whether a resolved divider already exists for a dialog,
 * and adds one through DialogUtils if it does not. When the divider already exists, it only
 * reports success to the optional callback. Otherwise it picks the divider's name, timestamp,
 * text, message type and code from the close reason and dialog type. It then passes them to
 * utils.b together with the callback.
 */
package app.callbacks;

import com.evdedex.api.response.model.MultiDialog;
import com.evdedex.api.response.types.CloseReason;
import com.evdedex.api.response.types.DialogType;
import com.evdedex.infra.ICallback;
import com.evdedex.infra.database.DataBaseCommand;
import com.evdedex.infra.log.LPLog;
import com.evdedex.infra.utils.ClockUtils;
import com.evdedex.messaging.model.Dialog;
import com.evdedex.messaging.model.DialogUtils;
import com.evdedex.messaging.model.MessagingChatMessage;

public final class ResolvedDividerCallback implements DataBaseCommand.QueryCallback {
    public final CloseReason closeReason;
    public final ICallback callback;
    public final String consumerId;
    public final Dialog dialog;
    /**
     * Used as the name when the close reason is neither CONSUMER nor one that Dialog.a accepts.
     */
    public final String fallbackValue;
    public final boolean notifyFlag;
    public final DialogUtils utils;

    public ResolvedDividerCallback(DialogUtils dialogUtils, Dialog dialog, CloseReason closeReason, ICallback iCallback, String consumerId, String fallbackValue, boolean notifyFlag) {
        this.utils = dialogUtils;
        this.dialog = dialog;
        this.closeReason = closeReason;
        this.callback = iCallback;
        this.consumerId = consumerId;
        this.fallbackValue = fallbackValue;
        this.notifyFlag = notifyFlag;
    }

    @Override
    public final void onResult(Object result) {
        String agentFullName = null;
        // The query result must be a non-null Boolean, because it is cast here and unboxed in the
        // check below.
        Boolean isExists = (Boolean) result;
        this.utils.getClass();
        StringBuilder stringBuilder = new StringBuilder("DIALOG ");
        Dialog dialog = this.dialog;
        LogText.appendAll(stringBuilder, dialog.b, " resolved? ", isExists, " reason ");
        CloseReason closeReason = this.closeReason;
        stringBuilder.append(closeReason);
        LPLog.b("DialogUtils", stringBuilder.toString());
        ICallback iCallback = this.callback;
        if (isExists) {
            LPLog.b("DialogUtils", "resolved divider for dialog: " + dialog.b + " already exists!");
            if (iCallback != null) {
                iCallback.onSuccess(null);
                return;
            }
            return;
        }
        // Quarara dialogs never get a divider. They report an error, and only when a callback is
        // present.
        if (dialog.d != MultiDialog.ChannelType.QUARARA) {
            if (closeReason == CloseReason.CONSUMER) {
                // For a consumer close, the name is looked up from consumerId. It is taken from
                // fallbackValue when Dialog.a rejects the reason, and left null when Dialog.a
                // accepts it.
                agentFullName = this.utils.a.p(this.consumerId);
            } else if (!Dialog.a(closeReason)) {
                agentFullName = this.fallbackValue;
            }
            LogText.appendAndLog(new StringBuilder("adding resolved divider for dialog: "), dialog.b, "DialogUtils");
            Long clockOffset = ClockUtils.a;
            // The dialog's n value is shifted by the ClockUtils offset, or by 0 when no offset is
            // set: n of 1000 with an offset of 250 gives 1250.
            long dialogClosedTimestamp = dialog.n + (clockOffset == null ? 0L : clockOffset.longValue());
            LPLog.b("DialogUtils", "Dialog + " + dialog.b + " + was closed. Reason: " + closeReason.name());
            // Main dialogs get a SYSTEM_RESOLVED entry with empty text, using code -8 when
            // Dialog.a accepts the reason and -2 otherwise. Other dialog types get
            // SYSTEM_DIALOG_RESOLVED with the text "dialog closed" and code -2.
            if (dialog.c == DialogType.MAIN) {
                if (Dialog.a(closeReason)) {
                    LPLog.b("DialogUtils", "Dialog + " + dialog.b + " was auto closed.");
                    this.utils.b(dialog.b, dialogClosedTimestamp, "", agentFullName, this.notifyFlag, MessagingChatMessage.MessageType.SYSTEM_RESOLVED, -8, iCallback);
                    return;
                }
                this.utils.b(dialog.b, dialogClosedTimestamp, "", agentFullName, this.notifyFlag, MessagingChatMessage.MessageType.SYSTEM_RESOLVED, -2, iCallback);
                return;
            }
            this.utils.b(dialog.b, dialogClosedTimestamp, "dialog closed", agentFullName, this.notifyFlag, MessagingChatMessage.MessageType.SYSTEM_DIALOG_RESOLVED, -2, iCallback);
            return;
        }
        if (iCallback != null) {
            // The error is built and logged only when there is a callback to receive it; without
            // one this path does nothing.
            RuntimeException runtimeException = new RuntimeException("Probably empty cursor. Look at AmsMessages.isResolveMessageForDialogAdded(...) method");
            LPLog.p("DialogUtils", "Probably empty cursor for dialog " + dialog.b + " channel " + dialog.d, runtimeException);
            iCallback.onError(runtimeException);
        }
    }
}
