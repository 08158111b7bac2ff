/*
 * Runnable that starts the shared ProfilingSession auth flow for a step-up.
 */
package com.dalsalio.TrustDefender.device;

/**
 * Step up task.
 */
public class StepUpTask implements Runnable {

    @Override
    public final void run() {
        // Passes no auth method and false for both flags, unlike PresenceTask.
        ProfilingSession.runAuthFlow(null,
                null,
                null,
                null,
                null,
                null,
                null,
                false,
                null,
                null,
                false);
    }
}
