/*
 * Builds one dialog row for a brand, writes it through the repository's b.a call, and logs the
 * start time. The row uses the brand id as both brand and target, the fixed conversation id, a
 * locked state and a normal TTR type. The agent id is empty, request id and unread count are -1,
 * and the given last sequence and start time are filled in.
 */
package app.callbacks;

import android.content.ContentValues;

import com.evdedex.api.response.types.DialogState;
import com.evdedex.api.response.types.TTRType;
import com.evdedex.infra.database.BaseDBRepository;
import com.evdedex.infra.log.LPLog;
import com.evdedex.infra.log.LoggingQueue;
import com.evdedex.messaging.model.AmsDialogs;

public final class DummyDialogInserter implements Runnable {
    public final String brandId;

    public final AmsDialogs dialogs;

    public final String dialogId;

    public final String conversationId;

    public final long lastSequence;

    public final long startTime;

    public DummyDialogInserter(AmsDialogs amsDialogs, String brandId, String dialogId, long lastSequence, long startTime) {
        this.dialogs = amsDialogs;
        this.brandId = brandId;
        this.dialogId = dialogId;
        // Every instance uses this same constant, because the constructor takes no conversation
        // argument.
        this.conversationId = "WELCOME_CONVERSATION_ID";
        this.lastSequence = lastSequence;
        this.startTime = startTime;
    }

    @Override
    public final void run() {
        BaseDBRepository repository = this.dialogs;
        repository.getClass();
        ContentValues values = new ContentValues();
        String brand = this.brandId;
        values.put("brand_id", brand);
        values.put("target_id", brand);
        values.put("dialog_id", this.dialogId);
        values.put("conversation_id", this.conversationId);
        // Both enums are stored by ordinal, so reordering the DialogState or TTRType constants
        // would change what stored rows mean when they are read back.
        values.put("state", DialogState.LOCKED.ordinal());
        values.put("ttr_type", TTRType.NORMAL.ordinal());
        values.put("assigned_agent_id", "");
        // request_id and unread_msg_count are written explicitly as -1 rather than left out of the
        // values.
        values.put("request_id", -1);
        values.put("last_server_sequence", this.lastSequence);
        values.put("unread_msg_count", -1);
        long start = this.startTime;
        values.put("start_timestamp", start);
        repository.b.a(values);
        LoggingQueue loggingQueue = LPLog.a;
        LPLog.b("AmsDialogs", "created dummy dialog for first message- startTime = " + start);
    }
}
