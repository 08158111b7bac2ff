/*
 * Supplies a new DefaultLoadControl with default settings on each get call; nothing is cached
 * between calls.
 */
package app.callbacks;

import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.common.base.Supplier;

public final class LoadControlSupplier2 implements Supplier {
    @Override // com.google.common.base.Supplier
    public final Object get() {
        return new DefaultLoadControl();
    }
}
