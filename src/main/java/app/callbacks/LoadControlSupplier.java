/*
 * Supplier that passes a stored LoadControl to one of two static ExoPlayer.Builder methods and
 * returns the result.
 */
package app.callbacks;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.LoadControl;
import com.google.common.base.Supplier;

public final class LoadControlSupplier implements Supplier {
    public final int kind;
    public final LoadControl control;

    public LoadControlSupplier(LoadControl loadControl, int kind) {
        this.kind = kind;
        this.control = loadControl;
    }

    @Override
    public final Object get() {
        // Kind 0 calls u and every other kind calls f; each get() makes a new call, and nothing is
        // cached here.
        switch (this.kind) {
            case 0:
                return ExoPlayer.Builder.u(this.control);
            default:
                return ExoPlayer.Builder.f(this.control);
        }
    }
}
