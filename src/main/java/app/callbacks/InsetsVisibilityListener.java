/*
 * Mirrors one bit of the controllable insets mask into an AtomicBoolean shared with whoever
 * created the listener. Another thread can then read the latest value without locking.
 */
package app.callbacks;

import android.view.WindowInsetsController;

import java.util.concurrent.atomic.AtomicBoolean;

public final class InsetsVisibilityListener implements WindowInsetsController.OnControllableInsetsChangedListener {

    public final AtomicBoolean visible;
    public InsetsVisibilityListener(AtomicBoolean visible) {
        this.visible = visible;
    }

    @Override
    public final void onControllableInsetsChanged(WindowInsetsController controller, int typeMask) {
        // Set the flag when type 8 (the IME insets) is controllable.
        boolean visible = (typeMask & 8) != 0;
        this.visible.set(visible);
    }
}
