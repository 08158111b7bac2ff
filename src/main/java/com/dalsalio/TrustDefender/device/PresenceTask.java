/*
 * Runnable that starts the shared ProfilingSession auth flow for a user-presence check.
 */
package com.dalsalio.TrustDefender.device;

/**
 * Presence task.
 */
public class PresenceTask implements Runnable {

    @Override
    public final void run() {
        // Only the method and both flags are set (true); StepUpTask passes null and false.
        ProfilingSession.runAuthFlow(null,
                null,
                null,
                null,
                null,
                null,
                TMXStrongAuth.AuthMethod.TMX_USER_PRESENCE,
                true,
                null,
                null,
                true);
    }
}
