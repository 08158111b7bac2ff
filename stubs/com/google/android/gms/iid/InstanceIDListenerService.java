// Stand-in for Play services' InstanceIDListenerService (play-services-iid), which no registry
// serves: only the member the app overrides. No instance ID service calls it here.
package com.google.android.gms.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class InstanceIDListenerService extends Service {

    public void onTokenRefresh() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
