/*
 * Reads one integer value of an Azure Communication calling OutgoingAudioStatistics on demand, as
 * an IntSupplier. Index 0 gives round-trip time in ms, 1 the packet count, 2 the bitrate in bits
 * per second, and any other value the stream id.
 */
package app.callbacks;

import com.azure.android.communication.calling.OutgoingAudioStatistics;

import java.util.function.IntSupplier;

public final class OutgoingAudioStatsGetter implements IntSupplier {
    public final OutgoingAudioStatistics statistics;
    public final int index;

    public OutgoingAudioStatsGetter(OutgoingAudioStatistics outgoingAudioStatistics, int i) {
        this.index = i;
        this.statistics = outgoingAudioStatistics;
    }

    @Override
    public final int getAsInt() {
        // The value is read each time getAsInt is called, not when the getter is constructed.
        int i = this.index;
        OutgoingAudioStatistics outgoingAudioStatistics = this.statistics;
        switch (i) {
            case 0:
                return OutgoingAudioStatistics.roundTripTimeInMsOf(outgoingAudioStatistics);
            case 1:
                return OutgoingAudioStatistics.packetCountOf(outgoingAudioStatistics);
            case 2:
                return OutgoingAudioStatistics.bitrateInBpsOf(outgoingAudioStatistics);
            default:
                return OutgoingAudioStatistics.streamIdOf(outgoingAudioStatistics);
        }
    }
}
