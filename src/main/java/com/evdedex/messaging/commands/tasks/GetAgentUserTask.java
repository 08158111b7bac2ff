/*
 * Requests the profile of the agent assigned to the current dialog, at most once while the
 * connection's j flag stays set. execute returns early when that flag is true. Otherwise it looks
 * for an active dialog with an agent id and sends an AgentProfileRequest when it finds one. Every
 * path ends in finishWithLog, which logs, sets the flag and calls b.a().
 */
package com.evdedex.messaging.commands.tasks;

import android.text.TextUtils;

import com.evdedex.infra.log.LPLog;
import com.evdedex.messaging.Messaging;
import com.evdedex.messaging.model.Dialog;
import com.evdedex.messaging.network.http.AgentProfileRequest;

public class GetAgentUserTask extends BaseAmsSocketConnectionTask {

    public final Messaging messaging;

    public GetAgentUserTask(Messaging messaging) {
        this.messaging = messaging;
    }

    public final void execute() {
        if (messaging.b.c(a).j) {
            b.a();
            return;
        }

        LPLog.j("GetAgentUserTask", "Running get updated user task...");

        Dialog dialog = messaging.f.f();
        if (dialog != null && dialog.b()) {
            String agentId = dialog.j;
            if (TextUtils.isEmpty(agentId)) {
                finishWithLog("No assigned agent for current conversation");
            } else {
                new AgentProfileRequest(this.messaging, dialog.f, agentId, dialog.b, false).execute();
                // b.a() is called right after the request is started, without waiting for the
                // profile response.
                finishWithLog("Bringing assigned agent details...");
            }
        } else {
            finishWithLog("No active conversation");
        }
    }

    /**
     * Setting j here stops later runs on the same connection from requesting the profile again,
     * even when no agent or dialog was found.
     */
    public final void finishWithLog(String message) {
        LPLog.b("GetAgentUserTask", message);
        messaging.b.c(a).j = true;
        b.a();
    }
}
