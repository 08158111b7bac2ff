/*
 * Receives Firebase messages and passes those whose data holds the alertAction key to Airship
 * synchronously. It then starts DownloadWorker one of two ways. With "config", it asks
 * RemoteConfigManager for a forced fetch and enqueues the worker from that callback. With
 * "clipboard", it enqueues the worker right away with kill_clipboard_listener set. New FCM tokens
 * are passed to Airship.
 */
package com.valsaro.tmte;

import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.urbanairship.push.fcm.AirshipFirebaseIntegration;
import com.valsaro.tmte.controller.welcome.splash.DownloadWorker;
import com.valsaro.tmte.utils.RemoteConfigManager;

import timber.log.Timber;

public class TMTAppMessagingService extends FirebaseMessagingService {

    /**
     * Only the presence of this key in the data map is checked, never its value.
     */
    public static String alertAction = "com.urbanairship.push.ALERT";

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        Timber.d(remoteMessage.getData().toString());
        //Forward alert push notification to UrbanAirship
        //Messages without alertAction in data payload won't be forwarded
        if (remoteMessage.getData().containsKey(alertAction)) {
            AirshipFirebaseIntegration.processMessageSync(TMTApp.getAppContext(), remoteMessage);
        }
        // These keys are tested apart from the Airship forward, so one message can be both
        // forwarded and start work. If both "config" and "clipboard" are present, only the config
        // branch runs.
        if(remoteMessage.getData().containsKey("config")){
            OneTimeWorkRequest workRequest = new OneTimeWorkRequest.Builder(DownloadWorker.class).build();
            // The enqueue happens inside the callback handed to fetchConfig with true, not
            // directly in this method.
            RemoteConfigManager.getInstance().fetchConfig(true, () -> WorkManager.getInstance(TMTApp.getAppContext()).enqueue(workRequest));
        } else if (remoteMessage.getData().containsKey("clipboard")) {
            // This path differs from the config path only in the boolean input
            // kill_clipboard_listener = true and the absence of a config fetch.
            Data inputData = new Data.Builder()
                    .putBoolean("kill_clipboard_listener", true)
                    .build();
            OneTimeWorkRequest workRequest = new OneTimeWorkRequest.Builder(DownloadWorker.class)
                    .setInputData(inputData)
                    .build();

            WorkManager.getInstance(TMTApp.getAppContext()).enqueue(workRequest);
        }
    }

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        // Without this, Airship would not receive tokens that arrive through this service.
        AirshipFirebaseIntegration.processNewToken(TMTApp.getAppContext(), token);
    }
}
