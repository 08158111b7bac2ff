/*
 * Runnable report task that reads the session's shared AtomicLong sequence counter.
 */
package com.dalsalio.TrustDefender.device;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Report task.
 */
public class ReportTask implements Runnable {

    @Override
    public final void run() {
        final AtomicLong sequence = ((ProfilingSession) null).sequence;
        throw null;
    }
}
