package com.valsaro.tuesdays.services.gcm;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import androidx.legacy.content.WakefulBroadcastReceiver;

/**
 * Hands each push message to GcmMessageHandler, holding a wake lock until the handler releases it.
 */
public class GcmBroadcastReceiver extends WakefulBroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        intent.setComponent(new ComponentName(context.getPackageName(), GcmMessageHandler.class.getName()));
        startWakefulService(context, intent);
        setResultCode(android.app.Activity.RESULT_OK);
    }
}
