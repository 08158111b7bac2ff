/*
 * Holds one timestamp and serves two roles. As a position supplier it returns the timestamp on
 * every get call. As a runnable it passes the same timestamp to the object obtained from
 * d_2.getValue().
 */
package app.callbacks;

import androidx.media3.common.SimpleBasePlayer;

import com.instabug.library.apichecker.VoidRunnable;

public final class RatingDialogTrigger implements SimpleBasePlayer.PositionSupplier, VoidRunnable {
    public final long timestamp;

    public RatingDialogTrigger(long j) {
        this.timestamp = j;
    }

    @Override
    public final long get() {
        return this.timestamp;
    }

    @Override
    public final void run() {
        ((com.instabug.library.sessionV3.ratingDialogDetection.f) com.instabug.library.sessionV3.di.a_2.d_2.getValue())
                .a(this.timestamp);
    }
}
