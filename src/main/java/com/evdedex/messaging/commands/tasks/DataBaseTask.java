/*
 * Holds the users, conversations and dialogs models, all final and set only by the constructor.
 * When executed, it records a load start time in AmsConnectionAnalytics.q and passes a d built
 * from this task to DataBaseExecutor.a. execute itself does not call b.a().
 */
package com.evdedex.messaging.commands.tasks;

import com.evdedex.infra.database.DataBaseExecutor;
import com.evdedex.infra.log.LPLog;
import com.evdedex.messaging.model.AmsConnectionAnalytics;
import com.evdedex.messaging.model.AmsConversations;
import com.evdedex.messaging.model.AmsDialogs;
import com.evdedex.messaging.model.AmsUsers;

public class DataBaseTask extends BaseAmsAccountConnectionTask {
    public static final int DEFAULT_VALUE = 0;
    public final AmsConversations conversations;
    public final AmsDialogs dialogs;
    public final AmsUsers users;

    public DataBaseTask(AmsUsers users, AmsConversations conversations, AmsDialogs dialogs) {
        this.users = users;
        this.conversations = conversations;
        this.dialogs = dialogs;
    }

    @Override
    public final String a() { return "DataBaseTask"; }

    @Override
    public final void execute() {
        LPLog.b("DataBaseTask", "Running Database loading task...");
        AmsConnectionAnalytics.q = System.currentTimeMillis();
        DataBaseExecutor.a(new d(this, 3));
    }
}
