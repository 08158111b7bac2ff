/*
 * A Guava Supplier that yields a value derived from a fixed TrackSelector through a static
 * ExoPlayer.Builder helper: h when type is 0, and p for any other type. Each get call invokes the
 * helper again rather than caching its result.
 */
package app.callbacks;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.google.common.base.Supplier;

public final class PlayerBuilderSupplier implements Supplier {
    public final int type;
    public final TrackSelector target;

    public PlayerBuilderSupplier(final TrackSelector target, final int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final Object get() {
        switch (type) {
            case 0:
                return ExoPlayer.Builder.h(target);
            case 1:
            default:
                return ExoPlayer.Builder.p(target);
        }
    }
}
