/*
 * Runnable that calls the step-up notifier and contains every error it raises.
 */
package com.dalsalio.TrustDefender.device;

/**
 * Step up notification task.
 */
public class StepUpNotifyTask implements Runnable {

    @Override
    public final void run() {
        try {
            throw null;
        } catch (final Throwable t) {
            // Catching Throwable keeps any error from escaping to the thread that runs this task.
            LogUtil2.logError(ProfilingSession.getTag(), "Unexpected exception occurred when calling StepUpNotifier " + t.toString());
        }
    }
}
