/*
 * Defers presentation work for an activity. When run, it does nothing for an _InstabugActivity;
 * for any other activity it hands a new PresentationManagerTask, built with the manager and code
 * 2, to PoolProvider.p.
 */
package app.callbacks;

import android.app.Activity;

import com.instabug.library.PresentationManager;
import com.instabug.library._InstabugActivity;
import com.instabug.library.util.threading.PoolProvider;

public final class ActivityPresentationRunnable implements Runnable {
    public final Activity activity;
    public final PresentationManager presentationManager;

    public ActivityPresentationRunnable(Activity activity, PresentationManager presentationManager) {
        this.activity = activity;
        this.presentationManager = presentationManager;
    }

    @Override
    public final void run() {
        if (!(activity instanceof _InstabugActivity)) {
            PresentationManager manager = presentationManager;
            // The task is created and submitted while holding the manager's monitor, so the
            // submission is serialized with any other code that synchronizes on the same manager.
            synchronized (manager) {
                PoolProvider.p(new PresentationManagerTask(manager, 2));
            }
        }
    }
}
