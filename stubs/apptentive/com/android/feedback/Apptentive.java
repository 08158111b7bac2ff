// Stand-in for the Apptentive SDK's Apptentive (apptentive.com.android.feedback), which is not on the build's class
// path: only the members the app calls. It keeps the registered activity callback and talks to no server.
package apptentive.com.android.feedback;

import java.lang.ref.WeakReference;

public final class Apptentive {
    private static WeakReference<ApptentiveActivityInfo> activityInfoCallback = new WeakReference<>(null);

    private Apptentive() {
    }

    public static void registerApptentiveActivityInfoCallback(ApptentiveActivityInfo apptentiveActivityInfo) {
        activityInfoCallback = new WeakReference<>(apptentiveActivityInfo);
    }
}
