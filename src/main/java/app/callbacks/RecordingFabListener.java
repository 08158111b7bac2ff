/*
 * Keeps a screen recording button in step with outside events. Keyboard visibility changes arrive
 * through d, and an enabled flag arrives through accept. Both callbacks act on shared fields of
 * the same ScreenRecordingFab.
 */
package app.callbacks;

import android.app.Activity;
import android.view.View;

import com.instabug.bug.invocation.invoker.ScreenRecordingFab;
import com.instabug.library.util.KeyboardEventListener;

import io.reactivexport.functions.Consumer;

import java.lang.ref.Reference;

public final class RecordingFabListener implements Consumer, KeyboardEventListener.KeyboardCallback {

    public final ScreenRecordingFab fab;

    public RecordingFabListener(ScreenRecordingFab fab) {
        this.fab = fab;
    }

    @Override
    public final void d(boolean isOpen) {
        // The open state is stored on the fab first, whichever branch follows.
        fab.G = isOpen;
        if (isOpen) {
            Activity activity = null;
            Reference<?> weakRef = fab.F;
            // The activity is held only weakly. If it is gone, or the button is null, the button
            // is not moved.
            if (weakRef != null) {
                activity = (Activity) weakRef.get();
            }
            if (activity != null) {
                ScreenRecordingFab.DraggableRecordingFloatingActionButton draggableRecordingFloatingActionButton = fab.C;
                if (draggableRecordingFloatingActionButton != null) {
                    int defaultY = fab.b(activity);
                    int[] location = {0, 0};
                    draggableRecordingFloatingActionButton.getLocationOnScreen(location);
                    int x = location[0];
                    int y = location[1];
                    // Example: with the button at y 300 and w 300, it stays at 300. At y 500 it
                    // moves to the value from fab.b(activity).
                    int w = fab.w;
                    // Keep the current height when it already matches the stored one
                    draggableRecordingFloatingActionButton.h(x, y == w ? w : defaultY);
                }
            }
        } else {
            fab.h();
        }
        // The n check runs after both branches, whether the keyboard is open or closed.
        if (fab.n) {
            fab.f();
        }
    }

    @Override
    public final void accept(Object o) {
        Boolean enabled = (Boolean) o;
        View view = fab.r;
        // When the view is null, the enabled value has no effect.
        if (view != null) {
            view.setEnabled(enabled);
        }
    }
}
