/*
 * Supplies an object from a static ExoPlayer.Builder method for a fixed context, with kind
 * choosing the method on each get. Kinds 0 to 4 map to l, e, i, o and n, and any other kind uses
 * c. A fresh call is made every time get runs.
 */
package app.callbacks;

import android.content.Context;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.common.base.Supplier;

public final class ExoPlayerBuilderSupplier implements Supplier {
    public final Context context;

    public final int kind;

    public ExoPlayerBuilderSupplier(Context context, int kind) {
        this.kind = kind;
        this.context = context;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0: {
                return ExoPlayer.Builder.l(this.context);
            }
            case 1: {
                return ExoPlayer.Builder.e(this.context);
            }
            case 2: {
                return ExoPlayer.Builder.i(this.context);
            }
            case 3: {
                return ExoPlayer.Builder.o(this.context);
            }
            case 4: {
                return ExoPlayer.Builder.n(this.context);
            }
            default: {
                return ExoPlayer.Builder.c(this.context);
            }
        }
    }
}
