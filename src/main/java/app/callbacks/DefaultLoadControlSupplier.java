/*
 * Supplies a new default-configured DefaultLoadControl on each get call, never a shared instance.
 */
package app.callbacks;

import androidx.media3.exoplayer.DefaultLoadControl;

import com.google.common.base.Supplier;

public final class DefaultLoadControlSupplier implements Supplier {
    @Override
    public final Object get() {
        return new DefaultLoadControl();
    }
}
