// Stand-in for Play services' GcmListenerService (play-services-gcm), which no registry serves:
// only the member the app overrides. Nothing delivers GCM messages here; callers invoke it directly.
package com.google.android.gms.gcm;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

public abstract class GcmListenerService extends Service {

    public void onMessageReceived(String from, Bundle data) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
