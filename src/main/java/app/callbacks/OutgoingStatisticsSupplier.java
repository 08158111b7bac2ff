/*
 * IntSupplier that reads one figure from an OutgoingDataChannelStatistics each time it is called:
 * roundTripTimeInMsOf for kind 0, and packetCountOf for any other kind. Nothing is cached, so
 * every call goes back to the statistics object.
 */
package app.callbacks;

import com.azure.android.communication.calling.OutgoingDataChannelStatistics;

import java.util.function.IntSupplier;

public final class OutgoingStatisticsSupplier implements IntSupplier {
    public final int kind;
    public final OutgoingDataChannelStatistics statistics;

    public OutgoingStatisticsSupplier(OutgoingDataChannelStatistics outgoingDataChannelStatistics, int i) {
        this.kind = i;
        this.statistics = outgoingDataChannelStatistics;
    }

    @Override
    public final int getAsInt() {
        // Any kind other than 0 selects the packet count.
        switch (this.kind) {
            case 0:
                return OutgoingDataChannelStatistics.roundTripTimeInMsOf(this.statistics);
            default:
                return OutgoingDataChannelStatistics.packetCountOf(this.statistics);
        }
    }
}
