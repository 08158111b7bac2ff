/*
 * Runnable that passes a CpuGaugeCollector and a Timer to one of the collector's static helpers:
 * kind 0 calls b, and any other kind calls a. All three values are fixed at construction, so each
 * instance repeats the same call every time it runs.
 */
package app.callbacks;

import com.google.firebase.perf.session.gauges.CpuGaugeCollector;
import com.google.firebase.perf.util.Timer;

public final class CpuGaugeRunnable implements Runnable {
    public final int kind;
    public final CpuGaugeCollector collector;
    public final Timer timer;

    /**
     * The kind comes last here; any value other than 0 selects the a helper.
     */
    public CpuGaugeRunnable(CpuGaugeCollector cpuGaugeCollector, Timer timer, int i) {
        this.kind = i;
        this.collector = cpuGaugeCollector;
        this.timer = timer;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.kind;
        Timer timer = this.timer;
        CpuGaugeCollector cpuGaugeCollector = this.collector;
        switch (i) {
            case 0:
                CpuGaugeCollector.b(cpuGaugeCollector, timer);
                return;
            default:
                CpuGaugeCollector.a(cpuGaugeCollector, timer);
                return;
        }
    }
}
