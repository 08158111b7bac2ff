// Stand-in for the Airship SDK's AirshipFirebaseIntegration (com.urbanairship.push.fcm), which no registry
// serves: only the members the app calls. It hands Firebase tokens and messages to PushProviderBridge.
package com.urbanairship.push.fcm;

import android.content.Context;

import com.google.firebase.messaging.RemoteMessage;
import com.urbanairship.push.PushMessage;
import com.urbanairship.push.PushProviderBridge;

public class AirshipFirebaseIntegration {

    public static void processMessageSync(Context context, RemoteMessage message) {
        PushProviderBridge.processPush(FcmPushProvider.class, new PushMessage(message.getData()))
                .executeSync(context);
    }

    public static void processNewToken(Context context, String token) {
        PushProviderBridge.requestRegistrationUpdate(context, FcmPushProvider.class, token);
    }
}
