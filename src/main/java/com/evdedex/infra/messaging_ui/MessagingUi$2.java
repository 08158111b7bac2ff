/*
 * UI shutdown step that only logs. It then reports completion to the listener synchronously,
 * before shutDown returns.
 */
package com.evdedex.infra.messaging_ui;

import com.evdedex.infra.log.LPLog;
import com.evdedex.infra.sdkstatemachine.shutdown.ShutDownCompletionListener;
import com.evdedex.infra.statemachine.ShutDownProcess;

class MessagingUi$2 extends ShutDownProcess {

    @Override
    public final void shutDown(ShutDownCompletionListener listener) {
        LPLog.d("MessagingUi", "Shutting down...");
        listener.shutDownCompleted();
    }
}
