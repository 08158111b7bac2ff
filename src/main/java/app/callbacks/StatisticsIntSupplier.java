/*
 * Wraps a calling statistics object as an IntSupplier so its int is read only when getAsInt runs.
 * kind picks both the accessor and the type source is cast to: 0 a DataChannelReceiver, 1
 * IncomingDataChannelStatistics, 2 IncomingTransportStatistics, and any other kind
 * OutgoingTransportStatistics. A source of another type throws ClassCastException at read time.
 */
package app.callbacks;

import com.azure.android.communication.calling.DataChannelReceiver;
import com.azure.android.communication.calling.IncomingDataChannelStatistics;
import com.azure.android.communication.calling.IncomingTransportStatistics;
import com.azure.android.communication.calling.OutgoingTransportStatistics;

import java.util.function.IntSupplier;

public final class StatisticsIntSupplier implements IntSupplier {
    public final int kind;
    public final Object source;

    public StatisticsIntSupplier(Object source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final int getAsInt() {
        int kind = this.kind;
        Object source = this.source;
        switch (kind) {
            case 0:
                return DataChannelReceiver.channelIdOf((DataChannelReceiver) source);
            case 1:
                return IncomingDataChannelStatistics.a((IncomingDataChannelStatistics) source);
            case 2:
                return IncomingTransportStatistics.getAvailableBitrateInBps2((IncomingTransportStatistics) source);
            default:
                return OutgoingTransportStatistics.getAvailableBitrateInBps3((OutgoingTransportStatistics) source);
        }
    }
}
