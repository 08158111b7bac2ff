/*
 * Turns a database query result into an ICallback call, with a type code choosing how the result
 * is read.
 */
package app.callbacks;

import com.evdedex.infra.ICallback;
import com.evdedex.infra.database.DataBaseCommand;
import com.evdedex.messaging.model.Conversation;
import com.evdedex.messaging.model.Dialog;

public final class ConversationQueryCallback implements DataBaseCommand.QueryCallback {
    public final int type;
    public final ICallback callback;

    public ConversationQueryCallback(ICallback callback, int type) {
        this.type = type;
        this.callback = callback;
    }

    @Override
    public final void onResult(Object obj) {
        ICallback iCallback = this.callback;
        // Type 0 reports true or false for whether a Conversation came back. Type 1 passes on a
        // found Dialog, or an error "Dialog not found" for null. Any other type expects a Long or
        // null and reports success with null.
        switch (this.type) {
            case 0:
                iCallback.onSuccess((Conversation) obj != null);
                return;
            case 1:
                Dialog dialog = (Dialog) obj;
                if (dialog != null) {
                    iCallback.onSuccess(dialog);
                } else {
                    iCallback.onError(new Exception("Dialog not found"));
                }
                return;
            default:
                Long rowCount = (Long) obj;
                // Only this branch checks the callback for null, so types 0 and 1 need a non-null
                // callback.
                if (iCallback != null) {
                    iCallback.onSuccess(null);
                }
                return;
        }
    }
}
