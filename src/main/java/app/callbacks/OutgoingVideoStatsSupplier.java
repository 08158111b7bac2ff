/*
 * Exposes one integer from an OutgoingVideoStatistics object as an IntSupplier, with the field
 * picked by the index fixed at construction.
 */
package app.callbacks;

import com.azure.android.communication.calling.OutgoingVideoStatistics;

import java.util.function.IntSupplier;

public final class OutgoingVideoStatsSupplier implements IntSupplier {
    public final int statsIndex;
    public final OutgoingVideoStatistics statistics;

    public OutgoingVideoStatsSupplier(OutgoingVideoStatistics statistics, int statsIndex) {
        this.statsIndex = statsIndex;
        this.statistics = statistics;
    }

    @Override
    public final int getAsInt() {
        OutgoingVideoStatistics statistics = this.statistics;
        // Each getAsInt reads the statistics object at call time, not at construction. Values 0 to
        // 4 pick frame width, round trip time, stream id, bitrate and packet count, and every
        // other value picks frame height.
        switch (this.statsIndex) {
            case 0:
                return OutgoingVideoStatistics.getFrameWidth4(statistics);
            case 1:
                return OutgoingVideoStatistics.getRoundTripTimeInMs3(statistics);
            case 2:
                return OutgoingVideoStatistics.getStreamId4(statistics);
            case 3:
                return OutgoingVideoStatistics.getBitrateInBps4(statistics);
            case 4:
                return OutgoingVideoStatistics.getPacketCount4(statistics);
            default:
                return OutgoingVideoStatistics.getFrameHeight4(statistics);
        }
    }
}
