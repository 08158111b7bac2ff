/*
 * DoubleSupplier that reads one numeric statistic from a calling statistics or stream object
 * chosen by kind, so each call samples the current value.
 */
package app.callbacks;

import com.azure.android.communication.calling.IncomingAudioStatistics;
import com.azure.android.communication.calling.IncomingDataChannelStatistics;
import com.azure.android.communication.calling.OutgoingAudioStatistics;
import com.azure.android.communication.calling.OutgoingAudioStream;
import com.azure.android.communication.calling.OutgoingScreenShareStatistics;
import com.azure.android.communication.calling.OutgoingVideoStatistics;

import java.util.function.DoubleSupplier;

public final class StatisticsValueSupplier implements DoubleSupplier {
    public final int kind;
    /**
     * Its runtime type must match the kind: IncomingAudioStatistics for 0,
     * IncomingDataChannelStatistics for 1, OutgoingAudioStatistics for 2, OutgoingAudioStream for
     * 3, OutgoingScreenShareStatistics for 4, and OutgoingVideoStatistics otherwise. A mismatch
     * throws ClassCastException.
     */
    public final Object stats;

    public StatisticsValueSupplier(Object stats, int kind) {
        this.kind = kind;
        this.stats = stats;
    }

    @Override
    public final double getAsDouble() {
        int kind = this.kind;
        Object stats = this.stats;
        // Nothing is cached: each call invokes the static accessor again and returns its value as
        // a double.
        switch (kind) {
            case 0:
                return IncomingAudioStatistics.d((IncomingAudioStatistics) stats);
            case 1:
                return IncomingDataChannelStatistics.b((IncomingDataChannelStatistics) stats);
            case 2:
                return OutgoingAudioStatistics.jitterInMsOf((OutgoingAudioStatistics) stats);
            case 3:
                return OutgoingAudioStream.volumeLevelOf((OutgoingAudioStream) stats);
            case 4:
                return OutgoingScreenShareStatistics.getFrameRate3((OutgoingScreenShareStatistics) stats);
            default:
                return OutgoingVideoStatistics.getFrameRate4((OutgoingVideoStatistics) stats);
        }
    }
}
