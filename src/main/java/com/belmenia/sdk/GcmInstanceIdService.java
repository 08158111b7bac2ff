/*
 * Forwards Google Play services instance ID token refreshes to the shared TokenManager's
 * updateToken.
 */
package com.belmenia.sdk;

import com.google.android.gms.iid.InstanceIDListenerService;

public class GcmInstanceIdService extends InstanceIDListenerService {

    @Override
    public void onTokenRefresh() {
        TokenManager.getInstance().updateToken();
    }
}
