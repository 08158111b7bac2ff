// Stand-in for the FIDO UAF client SDK's ShowWhenLocked (com.dorrotro.android.client.utils), which no registry
// serves and the tree lacks: lets an activity show over the lock screen.
package com.dorrotro.android.client.utils;

import android.app.Activity;

public final class ShowWhenLocked {
    private ShowWhenLocked() {
    }

    public static void enable(Activity activity) {
        activity.setShowWhenLocked(true);
    }
}
