package app.callbacks;

import com.azure.android.communication.calling.IncomingScreenShareStatistics;

import java.util.function.IntSupplier;

/**
 * The kind value picks which statistic is read. Values 0 to 5 map to d, a, g, b, i and f, and any
 * other value uses c.
 */
public final class ScreenShareStatsSupplier implements IntSupplier {
    public final IncomingScreenShareStatistics statistics;

    public final int kind;

    public ScreenShareStatsSupplier(IncomingScreenShareStatistics incomingScreenShareStatistics, int kind) {
        this.kind = kind;
        statistics = incomingScreenShareStatistics;
    }

    @Override
    public final int getAsInt() {
        // The value is read from the statistics object on every call; nothing is cached here.
        switch (this.kind) {
            case 0: {
                return IncomingScreenShareStatistics.d(this.statistics);
            }
            case 1: {
                return IncomingScreenShareStatistics.a(this.statistics);
            }
            case 2: {
                return IncomingScreenShareStatistics.g(this.statistics);
            }
            case 3: {
                return IncomingScreenShareStatistics.b(this.statistics);
            }
            case 4: {
                return IncomingScreenShareStatistics.i(this.statistics);
            }
            case 5: {
                return IncomingScreenShareStatistics.f(this.statistics);
            }
            default: {
                return IncomingScreenShareStatistics.c(this.statistics);
            }
        }
    }
}
