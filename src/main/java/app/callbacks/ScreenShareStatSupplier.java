/*
 * Reads one incoming screen-share statistic as a double when asked: the frame rate for kind 0, and
 * the jitter in milliseconds for any other kind.
 */
package app.callbacks;

import com.azure.android.communication.calling.IncomingScreenShareStatistics;

import java.util.function.DoubleSupplier;

public final class ScreenShareStatSupplier implements DoubleSupplier {
    public final int kind;
    public final IncomingScreenShareStatistics statistics;

    public ScreenShareStatSupplier(IncomingScreenShareStatistics incomingScreenShareStatistics, int i) {
        this.kind = i;
        this.statistics = incomingScreenShareStatistics;
    }

    @Override // java.util.function.DoubleSupplier
    public final double getAsDouble() {
        int i = this.kind;
        IncomingScreenShareStatistics statistics = this.statistics;
        // Each call reads the statistics object again, so the result reflects whatever values it
        // holds at that moment; nothing is cached here.
        switch (i) {
            case 0:
                return IncomingScreenShareStatistics.getFrameRate2(statistics);
            default:
                return IncomingScreenShareStatistics.getJitterInMs2(statistics);
        }
    }
}
