/*
 * IntSupplier that reads one outgoing screen-share statistic, chosen by index, from the stored
 * statistics object: 0 is round-trip time in ms, 1 frame width, 2 frame height, 3 packet count, 4
 * bitrate in bps, and any other index the stream id.
 */
package app.callbacks;

import com.azure.android.communication.calling.OutgoingScreenShareStatistics;

import java.util.function.IntSupplier;

public final class ScreenShareStatSupplier2 implements IntSupplier {
    public final int index;
    public final OutgoingScreenShareStatistics statistics;

    public ScreenShareStatSupplier2(OutgoingScreenShareStatistics outgoingScreenShareStatistics, int i) {
        this.index = i;
        this.statistics = outgoingScreenShareStatistics;
    }

    @Override // java.util.function.IntSupplier
    public final int getAsInt() {
        // Nothing is cached here; each getAsInt call goes back to the static accessor, so index 4
        // calls getBitrateInBps3 every time.
        switch (this.index) {
            case 0:
                return OutgoingScreenShareStatistics.getRoundTripTimeInMs2(this.statistics);
            case 1:
                return OutgoingScreenShareStatistics.getFrameWidth3(this.statistics);
            case 2:
                return OutgoingScreenShareStatistics.getFrameHeight3(this.statistics);
            case 3:
                return OutgoingScreenShareStatistics.getPacketCount3(this.statistics);
            case 4:
                return OutgoingScreenShareStatistics.getBitrateInBps3(this.statistics);
            default:
                return OutgoingScreenShareStatistics.getStreamId3(this.statistics);
        }
    }
}
