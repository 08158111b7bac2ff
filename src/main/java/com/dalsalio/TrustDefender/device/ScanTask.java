/*
 * Runnable that hands all work to ProfilingSession.runScan.
 */
package com.dalsalio.TrustDefender.device;

/**
 * Scan task.
 */
public class ScanTask implements Runnable {

    @Override
    public final void run() {
        // All five arguments are passed as null.
        ProfilingSession.runScan(null, null, null, null, null);
    }
}
