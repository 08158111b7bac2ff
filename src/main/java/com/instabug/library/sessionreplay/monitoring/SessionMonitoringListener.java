/*
 * Subscriber contract for monitoring events: metrics snapshots, errors, integer status codes, and
 * session events with their original action type.
 */
package com.instabug.library.sessionreplay.monitoring;

import com.instabug.library.core.eventbus.eventpublisher.Subscriber;
import com.instabug.library.sessionreplay.model.SessionEvent;

public interface SessionMonitoringListener extends Subscriber {

    void onMetricsReceived(SRConfigSnapshot configSnapshot);

    void onError(Throwable throwable);

    void onStatus(int eventType);

    void onSessionEvent(SessionEvent sessionEvent, int originalActionType);
}
