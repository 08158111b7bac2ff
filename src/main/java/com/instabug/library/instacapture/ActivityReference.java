/*
 * Holds an activity weakly, so the reference does not keep it from garbage collection, and hands
 * it back only while it is neither finishing nor destroyed.
 */
package com.instabug.library.instacapture;

import android.app.Activity;

import java.lang.ref.WeakReference;

public final class ActivityReference {

    public WeakReference<Activity> activityRef;

    public ActivityReference(Activity activity) {
        this.activityRef = new WeakReference<>(activity);
    }

    /**
     * Returns null in three cases: the reference field is null, the activity was collected, or the
     * activity is finishing or destroyed.
     */
    public final Activity getActivity() {
        WeakReference<Activity> weakReference = this.activityRef;
        if (weakReference == null) {
            return null;
        }
        boolean isAlive = false;
        Activity activity = (Activity) weakReference.get();
        if (activity == null) {
            return null;
        }
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            isAlive = true;
        }
        if (isAlive) {
            return activity;
        }
        return null;
    }
}
