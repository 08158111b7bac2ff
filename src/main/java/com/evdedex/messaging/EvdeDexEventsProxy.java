package com.evdedex.messaging;

import com.evdedex.api.EvdeDexCallback;
import com.evdedex.infra.Infra;

/**
 * Delivers error events by posting ProxyEventTask runnables to the application handler, so they
 * run on that handler's thread rather than the caller's. nullCallback keeps a ready
 * NullEvdeDexCallback instance.
 */
public class EvdeDexEventsProxy implements EvdeDexCallback {

    public final NullEvdeDexCallback nullCallback = new NullEvdeDexCallback();

    // the last argument selects which event the task delivers
    public final void postTaskError(TaskType taskType, String errorMsg) {
        Infra.instance.getApplicationHandler().post(new ProxyEventTask(this, taskType, errorMsg, 2));
    }


    public final void postError(LpError lpError, String userData) {
        Infra.instance.getApplicationHandler().post(new ProxyEventTask(this, lpError, userData, 1));
    }
}
