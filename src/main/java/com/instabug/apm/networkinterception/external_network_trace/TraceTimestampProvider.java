/*
 * Supplies the current wall-clock time as whole seconds since the epoch, boxed as a Long; the
 * conversion truncates, so 5999 ms yields 5.
 */
package com.instabug.apm.networkinterception.external_network_trace;

import java.util.concurrent.TimeUnit;

import com.instabug.apm.di.ApmProvider;

public final class TraceTimestampProvider implements ApmProvider {
    @Override
    public Object invoke() {
        final long startTime = System.currentTimeMillis();
        return TimeUnit.MILLISECONDS.toSeconds(startTime);
    }
}
