// Stand-in for the Apptentive SDK's ApptentiveActivityInfo (apptentive.com.android.feedback), which is not on the
// build's class path: only the members the app calls. An activity hands itself to the SDK through it.
package apptentive.com.android.feedback;

import android.app.Activity;

public interface ApptentiveActivityInfo {
    Activity getApptentiveActivityInfo();
}
