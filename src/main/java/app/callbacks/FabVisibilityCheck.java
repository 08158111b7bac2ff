/*
 * Answers, as a Callable, whether the activity currently tracked by Instabug holds the view with
 * id instabug_fab_container. Only kind 0 performs this check, and every other kind returns false.
 */
package app.callbacks;

import android.app.Activity;

import com.instabug.bug.R;
import com.instabug.library.tracking.InstabugInternalTrackingDelegate;

import java.util.concurrent.Callable;

public final class FabVisibilityCheck implements Callable {
    public final int kind;

    public FabVisibilityCheck(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            case 0:
                Activity currentActivity = InstabugInternalTrackingDelegate.getInstance().getCurrentActivity();
                // A null activity, a null window or a missing view all give false.
                if (!(currentActivity == null || currentActivity.getWindow() == null || currentActivity.getWindow().findViewById(R.id.instabug_fab_container) == null)) {
                    return Boolean.TRUE;
                }
                return Boolean.FALSE;
            case 1:
                return Boolean.FALSE;
            default:
                return Boolean.FALSE;
        }
    }
}
