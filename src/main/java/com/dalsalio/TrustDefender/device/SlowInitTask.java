/*
 * Runnable that performs slow initialization by starting the ProfilingEngine singleton.
 */
package com.dalsalio.TrustDefender.device;

/**
 * Performs slow initialization work.
 */
public class SlowInitTask implements Runnable {

    @Override
    public final void run() {
        try {
            LogUtil2.logDebug(ProfilingSession.getTag(), "Doing slow init stuff");

            final ProfilingEngine engine = ProfilingEngine.getInstance();
            // The last argument is the inverse of LogUtil2.enabled, so it is true when logging is
            // off.
            engine.start(null,
                    "TMXProfiling-6.2-107-jni",
                    LogUtil2.getSessionId(),
                    !LogUtil2.enabled);
            throw null;
        } catch (final Throwable e) {
            // Any Throwable from the start sequence is routed here to the session's error handler.
            final ErrorHandler errorHandler = ((ProfilingSession) null).errorHandler;
            throw null;
        }
    }
}
