/*
 * Runnable that calls one of two static methods on a DashMediaSource, selected by kind.
 */
package app.callbacks;

import com.google.android.exoplayer2.source.dash.DashMediaSource;

public final class DashSourceTask implements Runnable {
    public final int kind;
    public final DashMediaSource source;

    public DashSourceTask(DashMediaSource dashMediaSource, int kind) {
        this.kind = kind;
        this.source = dashMediaSource;
    }

    @Override
    public final void run() {
        // Kind 0 calls DashMediaSource.a; every other kind calls DashMediaSource.b with the same
        // source.
        switch (this.kind) {
            case 0:
                DashMediaSource.a(this.source);
                return;
            default:
                DashMediaSource.b(this.source);
                return;
        }
    }
}
