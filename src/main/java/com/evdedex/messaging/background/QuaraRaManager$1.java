package com.evdedex.messaging.background;

import com.evdedex.infra.ICallback;
import com.evdedex.infra.log.LPLog;

/**
 * Logs the outcome of a quarara action sent to the service.
 */
class QuaraRaManager$1 implements ICallback<String, Exception> {

    @Override
    public void onSuccess(String response) {
        LPLog.d("QuaraRaManager", "sendAction: response " + response);
    }

    @Override
    public void onError(Exception exception) {
        LPLog.w("QuaraRaManager", "sendAction: failed", exception);
    }
}
