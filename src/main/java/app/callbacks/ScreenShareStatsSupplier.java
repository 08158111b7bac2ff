/*
 * Exposes one incoming screen-share statistic as an IntSupplier, chosen by kind and read from the
 * stored statistics object on each call. Kinds 0 to 5 give total freeze duration in ms, packet
 * count, bitrate in bps, packets lost per second, frame width and stream id. Any other kind gives
 * frame height.
 */
package app.callbacks;

import com.azure.android.communication.calling.IncomingScreenShareStatistics;

import java.util.function.IntSupplier;

public final class ScreenShareStatsSupplier implements IntSupplier {
    public final IncomingScreenShareStatistics statistics;

    public final int kind;

    public ScreenShareStatsSupplier(IncomingScreenShareStatistics incomingScreenShareStatistics, int kind) {
        this.kind = kind;
        statistics = incomingScreenShareStatistics;
    }

    @Override
    public final int getAsInt() {
        // Because kind is final, each supplier reports the same statistic for its whole life.
        switch (this.kind) {
            case 0: {
                return IncomingScreenShareStatistics.getTotalFreezeDurationInMs2(this.statistics);
            }
            case 1: {
                return IncomingScreenShareStatistics.getPacketCount2(this.statistics);
            }
            case 2: {
                return IncomingScreenShareStatistics.getBitrateInBps2(this.statistics);
            }
            case 3: {
                return IncomingScreenShareStatistics.getPacketsLostPerSecond2(this.statistics);
            }
            case 4: {
                return IncomingScreenShareStatistics.getFrameWidth2(this.statistics);
            }
            case 5: {
                return IncomingScreenShareStatistics.getStreamId2(this.statistics);
            }
            default: {
                return IncomingScreenShareStatistics.getFrameHeight2(this.statistics);
            }
        }
    }
}
